package adapters;

import android.view.View;
import android.widget.TextView;

import w3.x0_2;

/**
 * Fields start null and are filled in PortalAdapter.g right after construction.
 */
public final class PortalViewHolder extends x0_2 {
    public TextView nameView;
    public TextView connectedView;
    public TextView playlistView;

    public PortalViewHolder(View itemView) {
        super(itemView);
    }
}

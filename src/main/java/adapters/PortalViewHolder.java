/*
 * Row holder for portal entries; the constructor only wraps the row, and the three text fields
 * stay null until the adapter assigns them.
 */
package adapters;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class PortalViewHolder extends RecyclerView.ViewHolder {
    public TextView nameView;
    public TextView connectedView;
    public TextView playlistView;

    public PortalViewHolder(View itemView) {
        super(itemView);
    }
}

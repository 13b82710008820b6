/*
 * Caches the name view of a channel row. ItemAdapter mode 3 fills this view and sets the row's
 * background from its selected position.
 */
package adapters;

import android.view.View;
import android.widget.TextView;

import iptv.smarters.youtivi.R;

import androidx.recyclerview.widget.RecyclerView;

/**
 * One channel row of the catch-up tab: the channel name, looked up once per inflated view.
 */
public final class ChannelViewHolder extends RecyclerView.ViewHolder {
    public final TextView nameText;

    public ChannelViewHolder(View itemView) {
        super(itemView);
        nameText = itemView.findViewById(R.id.txt_name);
    }
}

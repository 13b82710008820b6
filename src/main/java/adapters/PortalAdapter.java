/*
 * Shows a list of portal entries with each UrlModel's name and URL, and marks the entry at
 * selectedPosition with connectedLabel. The bound row at selectedPosition requests focus, and with
 * a negative selection row 0 does instead. Each bind attaches a PortalClickListener of kind 4 and
 * a SwitchFocusListener of kind 0, which reports the focused position to callback. items must be
 * non-null before the list binds.
 */
package adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import iptv.smarters.youtivi.R;
import iptv.smarters.youtivi.models.AppInfoModel;

import java.util.List;

import utils.FragmentTransactionUtils;
import androidx.recyclerview.widget.RecyclerView;

public final class PortalAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public List items;
    public  String connectedLabel;
    public iptv.smarters.youtivi.pages.ActionHandler callback;
    public int selectedPosition;

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PortalViewHolder viewHolder = (PortalViewHolder) holder;
        TextView nameView = viewHolder.nameView;
        View itemView = viewHolder.itemView;
        nameView.setText(((AppInfoModel.UrlModel)items.get(position)).getName());
        viewHolder.playlistView.setText(((AppInfoModel.UrlModel)items.get(position)).getUrl());
        TextView connectedView = viewHolder.connectedView;
        connectedView.setText(connectedLabel);
        int selectedPosition = this.selectedPosition;
        // Without a connected entry the first row takes focus
        if (selectedPosition < 0 && position == 0){
            itemView.requestFocus();
        }
        // The else branch hides the label again on recycled rows; with selectedPosition 2, only
        // row 2 shows it and takes focus.
        if (selectedPosition == position){
            connectedView.setVisibility(View.VISIBLE);
            itemView.requestFocus();
        }
        else{
            connectedView.setVisibility(View.GONE);
        }

        // Listeners are replaced on every bind so they carry this row's current position.
        itemView.setOnClickListener(new PortalClickListener(this, position, 4));
        itemView.setOnFocusChangeListener(new SwitchFocusListener(this, position, 0));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        PortalViewHolder holder = new PortalViewHolder(FragmentTransactionUtils.inflate(parent, R.layout.portal_item, parent, false));
        View itemView = holder.itemView;
        holder.nameView = itemView.findViewById(R.id.txt_name);
        holder.connectedView = itemView.findViewById(R.id.txt_connected);
        holder.playlistView = itemView.findViewById(R.id.txt_playlist);
        return holder;
    }
}

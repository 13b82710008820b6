/*
 * ViewHolder for item_menu rows. Both views are looked up in the constructor, so MenuAdapter reads
 * them on every bind without repeating findViewById.
 */
package iptv.smarters.youtivi.pages;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import iptv.smarters.youtivi.R;

import androidx.recyclerview.widget.RecyclerView;

/**
 * One menu row: icon and title, looked up once per inflated view.
 */
public final class MenuViewHolder extends RecyclerView.ViewHolder {
    public final TextView titleView;
    public final ImageView iconView;

    public MenuViewHolder(View itemView) {
        super(itemView);
        this.titleView = (TextView) itemView.findViewById(R.id.txt_name);
        this.iconView = (ImageView) itemView.findViewById(R.id.image_icon);
    }
}

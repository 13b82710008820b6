/*
 * Keeps the name text view of a catch-up category row. It is found once when the holder is made,
 * and CatchupAdapter fills it on every bind.
 */
package adapters;

import android.view.View;
import android.widget.TextView;

import iptv.smarters.youtivi.R;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holder of one catch-up category row (CatchupAdapter): the category name.
 */
public final class CatchupItem extends RecyclerView.ViewHolder {
    public final TextView nameText;

    public CatchupItem(View itemView) {
        super(itemView);
        nameText = itemView.findViewById(R.id.txt_name);
    }
}

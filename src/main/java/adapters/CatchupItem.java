package adapters;

import android.view.View;
import android.widget.TextView;

import iptv.smarters.youtivi.R;

import w3.x0_2;

/**
 * Holder of one catch-up category row (CatchupAdapter): the category name.
 */
public final class CatchupItem extends x0_2 {
    public final TextView nameText;

    public CatchupItem(View itemView) {
        super(itemView);
        nameText = itemView.findViewById(R.id.txt_name);
    }
}

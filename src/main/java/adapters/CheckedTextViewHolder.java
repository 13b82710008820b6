package adapters;

import android.view.View;
import android.widget.CheckedTextView;

import iptv.smarters.youtivi.R;

import w3.x0_2;

/**
 * Holds the checkable name view of one row, looked up once per inflated view.
 */
public final class CheckedTextViewHolder extends x0_2 {
    public final CheckedTextView checkedText;

    public CheckedTextViewHolder(View itemView) {
        super(itemView);
        this.checkedText = (CheckedTextView) itemView.findViewById(R.id.txt_name);
    }
}

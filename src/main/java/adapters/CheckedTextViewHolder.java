/*
 * Caches the checkable name view of a list row; FocusChangeListener mode 0 swaps this holder's row
 * background as focus arrives and leaves.
 */
package adapters;

import android.view.View;
import android.widget.CheckedTextView;

import iptv.smarters.youtivi.R;

import androidx.recyclerview.widget.RecyclerView;

public final class CheckedTextViewHolder extends RecyclerView.ViewHolder {
    public final CheckedTextView checkedText;

    public CheckedTextViewHolder(View itemView) {
        super(itemView);
        this.checkedText = (CheckedTextView) itemView.findViewById(R.id.txt_name);
    }
}

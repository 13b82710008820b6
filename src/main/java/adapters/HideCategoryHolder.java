/*
 * Holds the CheckedTextView of a type 0 OptionAdapter row; the adapter assigns nameView right
 * after construction.
 */
package adapters;

import android.view.View;
import android.widget.CheckedTextView;

import androidx.recyclerview.widget.RecyclerView;

public final class HideCategoryHolder extends RecyclerView.ViewHolder {
    public CheckedTextView nameView;
    public HideCategoryHolder(View itemView) {
        super(itemView);
    }
}

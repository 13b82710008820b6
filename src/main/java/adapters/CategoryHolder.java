/*
 * Holds the CheckedTextView of a type 0 CategoryAdapter row; the adapter assigns nameView right
 * after construction.
 */
package adapters;

import android.view.View;
import android.widget.CheckedTextView;

import androidx.recyclerview.widget.RecyclerView;

public final class CategoryHolder extends RecyclerView.ViewHolder {
    public CheckedTextView nameView;
    public CategoryHolder(View itemView) {
        super(itemView);
    }
}

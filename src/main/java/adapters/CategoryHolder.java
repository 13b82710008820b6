package adapters;

import android.view.View;
import android.widget.CheckedTextView;

import w3.x0_2;

public final class CategoryHolder extends x0_2 {
    /**
     * Filled in by CategoryAdapter after inflation, not by this constructor.
     */
    public CheckedTextView nameView;
    public CategoryHolder(View itemView) {
        super(itemView);
    }
}

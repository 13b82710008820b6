package adapters;

import android.view.View;
import android.widget.CheckedTextView;

import w3.x0_2;

public final class HideCategoryHolder extends x0_2 {
    /**
     * Not set by this constructor. OptionAdapter assigns it right after inflating the row.
     */
    public CheckedTextView nameView;
    public HideCategoryHolder(View itemView) {
        super(itemView);
    }
}

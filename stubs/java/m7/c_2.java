package m7;

import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;

/**
 * Stand-in for Material's ClearTextEndIconDelegate, the clear-text end icon of a text field, whose
 * members are private: t() = shouldBeVisible, s(boolean) = animateIcon, on the public field API.
 */
public class c_2 {
    public final TextInputLayout layout;

    public c_2(TextInputLayout layout) {
        this.layout = layout;
    }

    /** The icon shows while the field has focus and text. */
    public final boolean t() {
        EditText editText = layout.getEditText();
        // Material also counts focus on the end icon itself; this stub checks only the field.
        return editText != null && editText.hasFocus() && editText.length() > 0;
    }

    public final void s(boolean visible) {
        layout.setEndIconVisible(visible);
    }
}

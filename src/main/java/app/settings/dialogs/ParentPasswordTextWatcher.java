/*
 * Flags a password field with an error as the user types, chosen by index. Index 0 compares the
 * current-password field with the stored password. Index 1 compares the confirmation with the
 * new-password text as it stands at that moment. Only afterTextChanged acts.
 */
package app.settings.dialogs;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Flags a mistake while typing: index 0 a current password that is not the stored one, index 1 a
 * confirmation that differs from the new password.
 */
public final class ParentPasswordTextWatcher implements TextWatcher {
    public final ParentPasswordFragment fragment;
    public final int index;

    public ParentPasswordTextWatcher(ParentPasswordFragment fragment, int index) {
        this.fragment = fragment;
        this.index = index;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        String text = s.toString();
        EditText field = index == 0 ? fragment.passwordInput : fragment.confirmPasswordInput;
        String expected = index == 0 ? fragment.parentPassword : fragment.newPasswordInput.getText().toString();
        // Empty text is never wrong, so clearing the field also clears its error. For example,
        // stored "abcd" and typed "ab" sets invalid_password.
        boolean wrong = !text.isEmpty() && !text.equals(expected);
        field.setError(wrong ? (index == 0 ? fragment.models.getInvalid_password() : fragment.models.getPassword_not_match()) : null);
    }
}

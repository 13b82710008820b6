/*
 * Key listener for the custom sort dialog that moves D-pad focus from the category list to its
 * buttons. Only key-down events count: right goes to the move-up button and left goes to ok, while
 * down goes to ok only when the last entry of items is selected. Each of these applies only while
 * recyclerView has focus.
 */
package app.settings.dialogs;

import android.content.DialogInterface;
import android.view.KeyEvent;

public final class DialogKeyListener implements DialogInterface.OnKeyListener {
    public final CustomSortFragment fragment;
    public final String[] items;

    public DialogKeyListener(CustomSortFragment customSortFragment, String[] stringArray) {
        this.fragment = customSortFragment;
        this.items = stringArray;
    }

    @Override
    public final boolean onKey(DialogInterface dialogInterface, int n, KeyEvent keyEvent) {
        CustomSortFragment customSortFragment = this.fragment;
        String[] stringArray = this.items;
        if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
            // Right and left move focus out of the list only while it has focus, and returning true
            // consumes the key.
            switch (n) {
                case KeyEvent.KEYCODE_DPAD_RIGHT: {
                    if (!customSortFragment.recyclerView.hasFocus()) break;
                    customSortFragment.moveUpButton.requestFocus();
                    return true;
                }
                case KeyEvent.KEYCODE_DPAD_LEFT: {
                    if (!customSortFragment.recyclerView.hasFocus()) break;
                    customSortFragment.okButton.requestFocus();
                    return true;
                }
                case KeyEvent.KEYCODE_DPAD_DOWN: {
                    // items.length must match the list's row count for this check; e.g. with 5
                    // items, down on row 4 jumps to ok, while on row 2 it returns false and the
                    // list handles the key.
                    if (customSortFragment.selection.selected != stringArray.length - 1 || !customSortFragment.recyclerView.hasFocus()) break;
                    customSortFragment.okButton.requestFocus();
                    return true;
                }
            }
            return false;
        }
        return false;
    }
}

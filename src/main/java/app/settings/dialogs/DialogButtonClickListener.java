/*
 * Click handler for ConfirmDialogFragment buttons. Index 0 only calls P(false, false), index 1
 * calls listener.onConfirm() and then P(false, false), and any other index calls
 * listener.onCancel() without calling P.
 */
package app.settings.dialogs;

import android.view.View;

public final class DialogButtonClickListener implements View.OnClickListener {
    public final int index;
    public final ConfirmDialogFragment fragment;

    public DialogButtonClickListener(ConfirmDialogFragment confirmDialogFragment, int n) {
        this.index = n;
        this.fragment = confirmDialogFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.index) {
            case 0: {
                this.fragment.P(false, false);
                return;
            }
            case 1: {
                ConfirmDialogFragment confirmDialogFragment = this.fragment;
                confirmDialogFragment.listener.onConfirm();
                confirmDialogFragment.P(false, false);
                return;
            }
            default: {
                // listener must be non-null for any index other than 0.
                this.fragment.listener.onCancel();
                return;
            }
        }
    }
}

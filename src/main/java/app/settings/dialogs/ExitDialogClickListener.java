/*
 * Click handler for ExitDialogFragment: index 0 calls listener.onConfirm() and then P(false,
 * false), and any other index calls listener.onCancel() alone.
 */
package app.settings.dialogs;

import android.view.View;

public final class ExitDialogClickListener implements View.OnClickListener {
    public final int index;
    public final ExitDialogFragment fragment;

    public ExitDialogClickListener(ExitDialogFragment exitDialogFragment, int n) {
        this.index = n;
        this.fragment = exitDialogFragment;
    }

    @Override
    public final void onClick(View view) {
        if (this.index != 0) {
            ExitDialogFragment exitDialogFragment = this.fragment;
            // Unlike the confirm path, P is not called here.
            exitDialogFragment.listener.onCancel();
        } else {
            ExitDialogFragment exitDialogFragment = this.fragment;
            exitDialogFragment.listener.onConfirm();
            exitDialogFragment.P(false, false);
        }
    }
}

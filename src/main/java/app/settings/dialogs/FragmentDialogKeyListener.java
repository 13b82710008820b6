/*
 * Moves D-pad focus inside several dialogs, choosing the rule by the mode given at construction
 * and casting fragment to that dialog's class. Each case only picks the next view. The shared tail
 * then requests focus on it and consumes the key. A null pick leaves the key unconsumed, so the
 * dialog's normal key handling runs.
 */
package app.settings.dialogs;

import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;

/**
 * D-pad help for the dialogs, by mode: 2 EpisodeFragment, 3 ConfirmDialogFragment, 9
 * ParentPasswordFragment, 10 SubtitleColorFragment. Acts on key-down only; true consumes the key.
 */
public final class FragmentDialogKeyListener implements DialogInterface.OnKeyListener {
    /**
     * Cast by mode inside onKey, so it must be an instance of the class that mode expects.
     */
    public final Object fragment;
    public final int mode;

    public FragmentDialogKeyListener(Object fragment, int mode) {
        this.fragment = fragment;
        this.mode = mode;
    }

    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Key-up events return false with no focus change, so only the press moves focus.
        if (event.getAction() != KeyEvent.ACTION_DOWN) return false;
        View next = null;
        switch (mode) {
            case 2: {
                // Up from the episode row reaches the close button, down brings focus back.
                EpisodeFragment f = (EpisodeFragment) fragment;
                if (keyCode == KeyEvent.KEYCODE_DPAD_UP && f.recyclerView.hasFocus()) next = f.closeButton;
                else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN && !f.recyclerView.hasFocus()) next = f.recyclerView;
                break;
            }
            case 3: {
                // Left and right swap between the two buttons.
                ConfirmDialogFragment f = (ConfirmDialogFragment) fragment;
                if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT || keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                    // Any focus other than OK, including none at all, goes to OK; left and right
                    // are always consumed here.
                    next = f.okButton.hasFocus() ? f.cancelButton : f.okButton;
                }
                break;
            }
            case 9: {
                // Down (or enter) walks current, new and confirm password, then OK; up walks back.
                ParentPasswordFragment f = (ParentPasswordFragment) fragment;
                View[] chain = {f.passwordInput, f.newPasswordInput, f.confirmPasswordInput, f.okButton};
                // Example: focus in newPasswordInput (index 1) with DPAD_UP gives step -1 and so
                // passwordInput. Any other key gives 0 and skips the loop.
                int step = keyCode == KeyEvent.KEYCODE_DPAD_DOWN || keyCode == KeyEvent.KEYCODE_ENTER ? 1
                        : keyCode == KeyEvent.KEYCODE_DPAD_UP ? -1 : 0;
                for (int i = 0; i < chain.length && step != 0; i++) {
                    // Past either end of the chain, such as down or enter on OK, nothing is picked
                    // and the key is not consumed, so enter on OK reaches the button.
                    if (chain[i].hasFocus() && i + step >= 0 && i + step < chain.length) {
                        next = chain[i + step];
                        break;
                    }
                }
                break;
            }
            // Every mode other than 2, 3 and 9 lands here and is treated as SubtitleColorFragment.
            default: {
                // Down from the last row of the five-column colour grid goes to OK.
                SubtitleColorFragment f = (SubtitleColorFragment) fragment;
                // The test takes the last five adapter positions: with 23 colours, positions 18 to
                // 22 lead to OK.
                if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN && f.colorGrid.hasFocus()
                        && f.colorGrid.getChildAdapterPosition(f.colorGrid.getFocusedChild()) >= f.colorAdapter.getItemCount() - 5) next = f.okButton;
            }
        }
        if (next == null) return false;
        next.requestFocus();
        return true;
    }
}

/*
 * Connects the exit dialog to MainActivity: its three callbacks reopen the menu, end the app, or
 * return focus to the current tab after dismissal. It keeps the kind it was built with alongside
 * the activity.
 */
package listeners;

import app.settings.dialogs.PlayerActionListener;

import iptv.smarters.youtivi.base.BaseFragment;
import iptv.smarters.youtivi.pages.MainActivity;

/**
 * The exit dialog's listener (kind 8, the only one). ConfirmDialogFragment wires its OK ("Yes")
 * button to onCancel and its cancel ("No") button to onConfirm followed by dismissal.
 */
public final class ExitListener implements PlayerActionListener {
    public final int kind;
    public final MainActivity activity;

    public ExitListener(int kind, MainActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    /** "No": the dialog closes and the menu the exit entry came from opens again. */
    @Override
    public final void onConfirm() {
        // Toggles only when the menu is closed, since toggling an open menu would close it.
        if (!activity.menuOpen) activity.toggleMenu();
    }

    /** "Yes": the app ends. */
    @Override
    public final void onCancel() {
        activity.exitApp();
    }

    /** Any dismissal with the menu closed gives focus back to the visible tab. */
    @Override
    public final void onDismiss() {
        BaseFragment fragment = activity.currentFragment();
        // isAdded skips a tab fragment that is no longer attached, and an open menu keeps its own
        // focus.
        if (!activity.menuOpen && fragment != null && fragment.isAdded()) fragment.requestContentFocus();
    }
}

/*
 * Carries the settings fragment and the list type from the dialog helper to the confirmation's
 * three outcomes. Confirm clears one recent list, cancel dismisses through DispatchHolder, and
 * dismissal returns focus to the settings grid.
 */
package settings;

import app.dispatch.DispatchHolder;
import app.settings.dialogs.PlayerActionListener;

/**
 * Answers the clear-history confirmation (ConfirmDialogFragment with "No" on btn_ok and "Yes" on
 * btn_cancel, which confirms): empties the recent channels (0), movies (1) or series (2).
 */
public final class ClearHistoryListener implements PlayerActionListener {
    public final SettingsFragment fragment;
    public final int type;

    public ClearHistoryListener(SettingsFragment fragment, int type) {
        this.fragment = fragment;
        this.type = type;
    }

    @Override
    public final void onConfirm() {
        // Any type other than 0 or 1 clears recent_series.
        fragment.preferencesHelper.clearRecent(type == 0 ? "recent_channels" : type == 1 ? "recent_movies" : "recent_series");
    }

    /** "No" leaves the list as it is and closes, through DispatchHolder's dismiss role (ka.e_2; kind 1 here). */
    @Override
    public final void onCancel() {
        new DispatchHolder(1, fragment).c();
    }

    @Override
    public final void onDismiss() {
        fragment.requestContentFocus();
    }
}

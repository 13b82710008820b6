/*
 * Adapter-side callback that forwards menu row focus and click events to MainActivity's static
 * onMenuItemSelected, using the activity it was built with.
 */
package iptv.smarters.youtivi.pages;

/**
 * The menu lists' callback. Kind 0 (the only one) hands a focused or clicked MainAction to
 * MainActivity.onMenuItemSelected.
 */
public final class MenuItemListener {
    public final int kind;
    public final MainActivity activity;

    public MenuItemListener(int kind, MainActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    /** clicked is FALSE when the row only gained focus; position is not needed by the activity. */
    public final void onMenuSelected(int position, MainAction action, Boolean clicked) {
        // Passes the stored activity explicitly to the static handler, with the action and the
        // click flag unchanged.
        MainActivity.onMenuItemSelected(activity, action, clicked);
    }
}

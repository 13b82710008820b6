/*
 * Runnable that applies a pending drawer change by checking its mode against MainActivity.menuOpen
 * and swapping the visibility of the two menu RecyclerViews. It reads and changes the activity's
 * views directly, so it has to run on the UI thread.
 */
package iptv.smarters.youtivi.pages;

import android.view.View;

/**
 * Applies the drawer change after toggleMenu flipped menuOpen: mode 0 hides the full menu and
 * shows the icon strip, mode 1 shows the full menu and rebinds it so the current tab takes focus.
 */
public final class MenuToggleRunnable implements Runnable {
    public final MainActivity activity;
    public final int mode;

    public MenuToggleRunnable(MainActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public final void run() {
        MainActivity activity = this.activity;
        // A toggle that was reversed before this ran is skipped.
        if (activity.menuOpen != (mode == 1)) return;
        if (mode == 0) {
            activity.menuRecyclerView.setVisibility(View.GONE);
            activity.iconRecyclerView.setVisibility(View.VISIBLE);
            return;
        }
        // INVISIBLE keeps the strip's layout space while the full menu is shown, unlike the GONE
        // used for the full menu when it closes.
        activity.iconRecyclerView.setVisibility(View.INVISIBLE);
        activity.menuRecyclerView.setVisibility(View.VISIBLE);
        // Rebinding runs onBindViewHolder with menuOpen true, which is where the selected row
        // requests focus.
        activity.menuAdapter.refresh();
    }
}

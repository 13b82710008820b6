/*
 * Runs after the right PIN. It points the movie tab at the category row stored in mode and reloads
 * that category.
 */
package lock;

import movies.CategoryFragment;

/**
 * A dialog's hold on the screen behind it: host, with mode (a position, or -1 for the
 * subscription dialog without a continue step) and kind. LockPinDialog runs it on the right PIN:
 * kind 13 then opens the movie category at position mode.
 */
public final class LockCallback implements Runnable {
    public final int mode;
    public final int kind;
    public final Object host;

    public LockCallback(int mode, int kind, Object host) {
        this.mode = mode;
        this.kind = kind;
        this.host = host;
    }

    @Override
    public final void run() {
        CategoryFragment fragment = (CategoryFragment) host;
        // For example, mode 5 marks category row 5. loadCategory then redraws the categories and
        // fills the grid with that row's movies.
        fragment.selectedPosition[0] = mode;
        fragment.loadCategory();
    }
}

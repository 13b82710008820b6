package l0;

import android.view.View;

/**
 * Stand-in for core's AccessibilityViewCommand (one argument), performed on a view; true when done.
 */
public interface r_2 {
    boolean d(View child);
}

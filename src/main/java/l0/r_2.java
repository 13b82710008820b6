package l0;

import android.view.View;

/**
 * An accessibility command performed on a view (core's AccessibilityViewCommand, one argument); true when done.
 */
public interface r_2 {
    boolean d(View child);
}

/*
 * Holds tap timing state and runs a double-tap action when a tap arrives while the recent-tap flag
 * is set.
 */
package gestures;

/**
 * Target of TouchListener's default kind, which keeps lastTapTime and tappedRecently: a tap that
 * follows another within 300 ms runs onDoubleTap.
 */
public class DoubleTapTracker {
    public long lastTapTime;
    public boolean tappedRecently;
    public final Runnable onDoubleTap;

    public DoubleTapTracker(Runnable onDoubleTap) {
        this.onDoubleTap = onDoubleTap;
    }

    /**
     * Reads tappedRecently but changes neither field, so whoever calls it must keep both up to
     * date.
     */
    public void onTap() {
        if (tappedRecently) {
            onDoubleTap.run();
        }
    }
}

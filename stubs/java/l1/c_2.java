package l1;

/**
 * Stand-in for media3's Log: p logs an error with its throwable.
 */
public final class c_2 {
    private c_2() {
    }

    public static void p(String tag, String message, Throwable throwable) {
        androidx.media3.common.util.Log.e(tag, message, throwable);
    }
}

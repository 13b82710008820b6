package l1;

/**
 * Logging (media3 Log): p logs an error with its throwable.
 */
public final class c_2 {
    private c_2() {
    }

    public static void p(String tag, String message, Throwable throwable) {
        androidx.media3.common.util.Log.e(tag, message, throwable);
    }
}

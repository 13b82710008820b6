package v5;

/**
 * Gives the current time in milliseconds (Crashlytics CurrentTimeProvider).
 */
public interface i_2 {
    long currentTimeMillis();
}

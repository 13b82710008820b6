package v5;

/**
 * Stand-in for Crashlytics' CurrentTimeProvider: gives the current time in milliseconds.
 */
public interface i_2 {
    long currentTimeMillis();
}

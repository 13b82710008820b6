package n8;

/**
 * Stand-in for Crashlytics' Settings: parsed settings; they expire cacheDurationSeconds after the
 * clock's now.
 */
public final class b_2 {
    public final int settingsVersion, cacheDurationSeconds, maxCustomExceptionEvents;
    public final boolean collectReports, collectAnrs;
    public final long expiresAtMillis;

    public b_2(v5.i_2 clock, int settingsVersion, int cacheDurationSeconds, int maxCustomExceptionEvents,
               boolean collectReports, boolean collectAnrs) {
        this.settingsVersion = settingsVersion;
        this.cacheDurationSeconds = cacheDurationSeconds;
        this.maxCustomExceptionEvents = maxCustomExceptionEvents;
        this.collectReports = collectReports;
        this.collectAnrs = collectAnrs;
        expiresAtMillis = clock.currentTimeMillis() + cacheDurationSeconds * 1000L;
    }
}

package s1;

/**
 * Stand-in for a media3 EventDispatcher event (s1.EventDispatcher): tells the listener that
 * skipping silence was turned on or off.
 */
public final class k_2 implements Runnable {
    private final EventDispatcher dispatcher;
    private final boolean skipSilenceEnabled;

    public k_2(EventDispatcher dispatcher, boolean skipSilenceEnabled) {
        this.dispatcher = dispatcher;
        this.skipSilenceEnabled = skipSilenceEnabled;
    }

    @Override
    public void run() {
        dispatcher.listener.onSkipSilenceEnabledChanged(skipSilenceEnabled);
    }
}

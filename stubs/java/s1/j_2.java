package s1;

/**
 * Stand-in for a media3 EventDispatcher event (s1.EventDispatcher): tells the listener that the
 * position is advancing.
 */
public final class j_2 implements Runnable {
    private final EventDispatcher dispatcher;
    private final long playoutStartSystemTimeMs;

    public j_2(EventDispatcher dispatcher, long playoutStartSystemTimeMs) {
        this.dispatcher = dispatcher;
        this.playoutStartSystemTimeMs = playoutStartSystemTimeMs;
    }

    @Override
    public void run() {
        dispatcher.listener.b(playoutStartSystemTimeMs);
    }
}

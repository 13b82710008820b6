package f2;

import s1.EventDispatcher;

/**
 * Stand-in for a media3 EventDispatcher event (s1.EventDispatcher): tells the listener of an audio
 * underrun. kind is the caller's selector (1 = underrun).
 */
public final class c_2 implements Runnable {
    private final EventDispatcher dispatcher;
    private final int bufferSize;
    private final long bufferSizeMs, elapsedSinceLastFeedMs;
    public final int kind;

    public c_2(EventDispatcher dispatcher, int bufferSize, long bufferSizeMs, long elapsedSinceLastFeedMs, int kind) {
        this.dispatcher = dispatcher;
        this.bufferSize = bufferSize;
        this.bufferSizeMs = bufferSizeMs;
        this.elapsedSinceLastFeedMs = elapsedSinceLastFeedMs;
        this.kind = kind;
    }

    @Override
    public void run() {
        dispatcher.listener.p(bufferSize, bufferSizeMs, elapsedSinceLastFeedMs);
    }
}

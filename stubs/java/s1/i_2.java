package s1;

/**
 * Stand-in for a media3 EventDispatcher event (s1.EventDispatcher): tells the listener of an audio
 * sink error. kind is the caller's selector (1 = sink error).
 */
public final class i_2 implements Runnable {
    private final EventDispatcher dispatcher;
    private final Exception error;
    public final int kind;

    public i_2(EventDispatcher dispatcher, Exception error, int kind) {
        this.dispatcher = dispatcher;
        this.error = error;
        this.kind = kind;
    }

    @Override
    public void run() {
        dispatcher.listener.onAudioSinkError(error);
    }
}

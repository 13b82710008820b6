package s1;

/**
 * Stand-in for a media3 EventDispatcher event (s1.EventDispatcher): tells the listener that an
 * audio track was initialized (kind 0) or released (kind 1).
 */
public final class h implements Runnable {
    private final EventDispatcher dispatcher;
    private final m_2 config;
    private final int kind;

    public h(EventDispatcher dispatcher, m_2 config, int kind) {
        this.dispatcher = dispatcher;
        this.config = config;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 0) {
            dispatcher.listener.onAudioTrackInitialized(config);
        } else {
            dispatcher.listener.onAudioTrackReleased(config);
        }
    }
}

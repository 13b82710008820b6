package s1;

/**
 * Stand-in for media3's AudioSink.Listener, audio sink events: b position advancing, p(bufferSize,
 * bufferSizeMs, elapsedSinceLastFeedMs) underrun, g position discontinuity, v silence skipped.
 */
public interface p_2 {
    void b(long playoutStartSystemTimeMs);

    void g();

    void p(int bufferSize, long bufferSizeMs, long elapsedSinceLastFeedMs);

    void v();

    void onAudioSinkError(Exception audioSinkError);

    void onAudioTrackInitialized(m_2 audioTrackConfig);

    void onAudioTrackReleased(m_2 audioTrackConfig);

    void onSkipSilenceEnabledChanged(boolean skipSilenceEnabled);
}

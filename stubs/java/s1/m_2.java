package s1;

import androidx.media3.exoplayer.audio.AudioSink;

/**
 * Stand-in for media3's AudioSink.AudioTrackConfig, an audio track's configuration;
 * AudioSink.AudioTrackConfig is final, so it is held in a.
 */
public final class m_2 {
    public final AudioSink.AudioTrackConfig a;

    public m_2(AudioSink.AudioTrackConfig a) {
        this.a = a;
    }
}

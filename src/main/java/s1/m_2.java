package s1;

import androidx.media3.exoplayer.audio.AudioSink;

/**
 * An audio track's configuration; media3's AudioSink.AudioTrackConfig is final, so it is held in a.
 */
public final class m_2 {
    public final AudioSink.AudioTrackConfig a;

    public m_2(AudioSink.AudioTrackConfig a) {
        this.a = a;
    }
}

package androidx.media3.decoder.ffmpeg;

import android.os.Handler;
import s1.EventDispatcher;

/**
 * Stand-in for media3's FFmpeg audio renderer (the FFmpeg module is not served), its sink-facing
 * state: b relays its
 * events, H = position discontinuity allowed, B = silence skipped since last asked.
 */
public class c_2 {
    public final EventDispatcher b;
    public boolean H;
    public boolean B;

    public c_2(Handler handler, s1.p_2 listener) {
        b = new EventDispatcher(handler, listener);
    }
}

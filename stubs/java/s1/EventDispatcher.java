package s1;

import android.os.Handler;

/**
 * Stand-in for media3's AudioRendererEventListener.EventDispatcher: relays audio events to a
 * listener on its handler's thread (the type of ffmpeg.c_2.b). l is null when there is no listener.
 */
public final class EventDispatcher {
    public final Handler l;
    public final p_2 listener;

    public EventDispatcher(Handler handler, p_2 listener) {
        this.l = listener == null ? null : handler;
        this.listener = listener;
    }
}

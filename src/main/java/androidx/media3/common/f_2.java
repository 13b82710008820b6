package androidx.media3.common;

/**
 * Project class (no media3 type of this name): the value ConnectDialog carries for ActionHandler
 * case 3 - the PlaylistActivity (l), the playlist's position (b) and its UrlModel (m).
 */
public final class f_2 {
    public final Object l;
    public final int b;
    public final Object m;

    public f_2(Object l, int b, Object m) {
        this.l = l;
        this.b = b;
        this.m = m;
    }
}

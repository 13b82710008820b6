package t1;

/**
 * Stand-in for media3's DashSegmentIndex (media3-exoplayer-dash is served; the minified name still
 * needs this stand-in), a DASH segment index. Members:
 * A available segment count, a segment start time, f segment duration, h first available
 * segment number, i next segment available time, j segment uri, q segment number at a time,
 * w explicit, x first segment number, z segment count.
 */
public interface i_2 {
    long A(long periodDurationUs, long nowUnixTimeUs);

    long a(long segmentNum);

    long f(long segmentNum, long periodDurationUs);

    long h(long periodDurationUs, long nowUnixTimeUs);

    long i(long periodDurationUs, long nowUnixTimeUs);

    u1.j_2 j(long segmentNum);

    long q(long timeUs, long periodDurationUs);

    boolean w();

    long x();

    long z(long periodDurationUs);
}

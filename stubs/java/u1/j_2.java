package u1;

/**
 * Stand-in for media3 DASH's RangedUri, a byte range of a resource: length -1 means to the end.
 */
public final class j_2 {
    public final String referenceUri;
    public final long start, length;

    public j_2(String referenceUri, long start, long length) {
        this.referenceUri = referenceUri;
        this.start = start;
        this.length = length;
    }
}

package u1;

/**
 * A byte range of a resource (media3 DASH RangedUri): length -1 means to the end.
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

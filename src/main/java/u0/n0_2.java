package u0;

/**
 * The state before the first read (DataStore UnInitialized); b is the one instance.
 */
public final class n0_2 extends m0_2 {
    public static final n0_2 b = new n0_2();

    private n0_2() {
        super(-1);
    }
}

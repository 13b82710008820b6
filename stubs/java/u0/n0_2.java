package u0;

/**
 * Stand-in for DataStore's UnInitialized, the state before the first read; b is the one instance.
 */
public final class n0_2 extends m0_2 {
    public static final n0_2 b = new n0_2();

    private n0_2() {
        super(-1);
    }
}

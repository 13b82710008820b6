package u0;

/**
 * Stand-in for DataStore's ReadException, a failed read at version a; a later state replaces it.
 */
public final class f0 extends m0_2 {
    public final Throwable readException;

    public f0(Throwable readException, int version) {
        super(version);
        this.readException = readException;
    }
}

package u0;

/**
 * Stand-in for DataStore's Data: data read at version a.
 */
public final class c_2 extends m0_2 {
    public final Object value;

    public c_2(Object value, int version) {
        super(version);
        this.value = value;
    }
}

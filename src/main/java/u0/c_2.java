package u0;

/**
 * Data read at version a (DataStore Data).
 */
public final class c_2 extends m0_2 {
    public final Object value;

    public c_2(Object value, int version) {
        super(version);
        this.value = value;
    }
}

package u0;

/**
 * A data store's cached state (DataStore State); a is its version.
 */
public abstract class m0_2 {
    public final int a;

    protected m0_2(int a) {
        this.a = a;
    }
}

package u0;

/**
 * Stand-in for DataStore's State, a data store's cached state; a is its version.
 */
public abstract class m0_2 {
    public final int a;

    protected m0_2(int a) {
        this.a = a;
    }
}

package ta;

/**
 * Stand-in for kotlin.Unit, the "done" value a flow collection returns (a).
 */
public final class i_2 {
    public static final Object a = kotlin.Unit.INSTANCE;

    private i_2() {
    }
}

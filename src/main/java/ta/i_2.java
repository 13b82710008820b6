package ta;

/**
 * The "done" value a flow collection returns: a is kotlin.Unit.
 */
public final class i_2 {
    public static final Object a = kotlin.Unit.INSTANCE;

    private i_2() {
    }
}

package rb;

/**
 * Stand-in for kotlinx's NullSurrogate, the NULL sentinel that state holders store in place of
 * null; compare with ==.
 */
public final class i_2 {
    public static final i_2 a = new i_2();

    private i_2() {
    }

    @Override
    public String toString() {
        return "NULL";
    }
}

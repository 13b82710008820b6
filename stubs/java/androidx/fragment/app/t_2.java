package androidx.fragment.app;

/**
 * Stand-in for kotlin's NoWhenBranchMatchedException (not a fragment class, despite the package):
 * thrown when a when-branch meets a value of no known type.
 */
public class t_2 extends kotlin.NoWhenBranchMatchedException {
}

package androidx.fragment.app;

/**
 * Thrown when a when-branch meets a value of no known type; stands for kotlin's
 * NoWhenBranchMatchedException (not a fragment class, despite the package).
 */
public class t_2 extends kotlin.NoWhenBranchMatchedException {
}

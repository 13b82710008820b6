package qb;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

/**
 * Stand-in for kotlinx's MutableStateFlow: a holder of one state, read through o and swapped by b
 * (compare-and-set). Null is stored as the rb.i_2.a sentinel.
 */
public final class s_2 {
    public static final AtomicReferenceFieldUpdater<s_2, Object> o =
            AtomicReferenceFieldUpdater.newUpdater(s_2.class, Object.class, "state");
    private volatile Object state;

    public s_2(Object initialState) {
        state = initialState == null ? rb.i_2.a : initialState;
    }

    public boolean b(Object expected, Object value) {
        return o.compareAndSet(this, expected, value);
    }
}

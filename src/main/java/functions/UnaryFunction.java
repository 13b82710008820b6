package functions;

/**
 * One-argument function (the kotlin Function1 role); the same role as listeners.SelectionListener,
 * whose invoke(Object) it carries, so CategoryAdapter can hold a NullResultFunction as its listener.
 */
public interface UnaryFunction extends listeners.SelectionListener {
}

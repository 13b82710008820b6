/*
 * A one-call callback through which a list reports the chosen row's position.
 */
package listeners;

/**
 * A list's one-argument selection callback (the kotlin.Function1 role): invoke gets the chosen
 * row's position. functions.UnaryFunction is the same role under another name.
 */
public interface SelectionListener {
    Object invoke(Object position);
}

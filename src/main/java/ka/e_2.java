/*
 * A single method with no arguments and no result, called through this type.
 */
package ka;

/**
 * Closes what the implementer holds open (DispatchHolder: the settings screen's dialog).
 */
public interface e_2 {
    void c();
}

package app.dispatch;

/**
 * The target of a DispatchHolder kind that holds nothing of its own.
 */
public final class DefaultTarget {
}

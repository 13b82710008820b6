/*
 * One event under two method names: implementers supply onItemAction, and onItemSelected forwards
 * all three arguments to it unchanged.
 */
package callbacks;

import java.io.Serializable;

/**
 * List item event (item, position, clicked flag), implemented by ActionHandler. The adapters call
 * it as onItemSelected: the same call under their name.
 */
public interface ActionCallback {
    Object onItemAction(Object item, Object position, Serializable clicked);

    default Object onItemSelected(Object item, Object position, Serializable clicked) {
        return onItemAction(item, position, clicked);
    }
}

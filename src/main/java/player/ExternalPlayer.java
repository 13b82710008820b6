/*
 * Immutable pair of names that together identify one external player's component.
 */
package player;

/** An installed external video player app: the package and activity a VIEW intent is sent to. */
public class ExternalPlayer {
    public final String packageName;
    public final String className;

    public ExternalPlayer(String packageName, String className) {
        this.packageName = packageName;
        this.className = className;
    }
}

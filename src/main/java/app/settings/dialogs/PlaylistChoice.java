/*
 * An immutable holder for the three values that ActionHandler case 3 reads back; all are typed
 * loosely, so the reader casts them.
 */
package app.settings.dialogs;

/**
 * The value ConnectDialog carries for ActionHandler case 3: the PlaylistActivity, the playlist's
 * position and its UrlModel.
 */
public final class PlaylistChoice {
    public final Object activity;
    public final int position;
    public final Object playlist;

    public PlaylistChoice(Object activity, int position, Object playlist) {
        this.activity = activity;
        this.position = position;
        this.playlist = playlist;
    }
}

/*
 * Handles the three outcomes of the delete-playlist confirmation for PlaylistActivity. Keeping the
 * playlist puts focus back on its row. Deleting removes it through the activity and closes the
 * dialog. Every dismissal makes sure the playlist list holds focus. The activity, dialog and
 * playlist are fixed at construction and read by each callback.
 */
package listeners;

import androidx.recyclerview.widget.RecyclerView;

import app.settings.dialogs.ConfirmDialogFragment;
import app.settings.dialogs.PlayerActionListener;

import iptv.smarters.youtivi.models.AppInfoModel;
import iptv.smarters.youtivi.pages.playlist.PlaylistActivity;

/**
 * The "Delete playlist?" dialog's listener. ConfirmDialogFragment wires its OK ("Yes") button to
 * onCancel and its cancel ("No") button to onConfirm followed by dismissal.
 */
public final class PlaylistDeleteListener implements PlayerActionListener {
    public final PlaylistActivity activity;
    public final ConfirmDialogFragment dialog;
    public final AppInfoModel.UrlModel playlist;

    public PlaylistDeleteListener(PlaylistActivity activity, ConfirmDialogFragment dialog, AppInfoModel.UrlModel playlist) {
        this.activity = activity;
        this.dialog = dialog;
        this.playlist = playlist;
    }

    /** "No": the playlist stays and its row takes focus again. */
    @Override
    public final void onConfirm() {
        // The row is looked up by the playlist's current index in the adapter. If that row is not
        // laid out, no holder comes back and onDismiss is left to focus the list.
        RecyclerView.ViewHolder row = activity.playlistView.findViewHolderForAdapterPosition(activity.adapter.items.indexOf(playlist));
        if (row != null) row.itemView.requestFocus();
    }

    /** "Yes": the playlist is removed and the dialog closes. */
    @Override
    public final void onCancel() {
        activity.deletePlaylist(playlist);
        dialog.P(false, false);
    }

    /** Any dismissal gives focus back to the playlist list. */
    @Override
    public final void onDismiss() {
        if (!activity.playlistView.hasFocus()) activity.playlistView.requestFocus();
    }
}

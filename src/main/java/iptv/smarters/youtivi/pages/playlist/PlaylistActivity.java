/*
 * Lists the playlists stored in the saved app info; row events go to ActionHandler case 7, and
 * connectPlaylist, editPlaylist and deletePlaylist act on a single row. currentPosition tracks the
 * connected row and adapter.selectedPosition shows it; deletePlaylist keeps the two in step before
 * redrawing. Connecting shows the progress bar and runs a PortalLoader that reports to
 * onConnected, which on success replaces this screen with MainActivity.
 */
package iptv.smarters.youtivi.pages.playlist;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapters.PortalAdapter;

import app.settings.dialogs.AddPlaylistDialog;

import handlers.AddPlaylistHandler;

import iptv.smarters.youtivi.R;
import iptv.smarters.youtivi.base.helper.DeviceHelper;
import iptv.smarters.youtivi.base.helper.PreferencesHelper;
import iptv.smarters.youtivi.models.AppInfoModel;
import iptv.smarters.youtivi.models.WordModels;
import iptv.smarters.youtivi.pages.ActionHandler;
import iptv.smarters.youtivi.pages.MainActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The playlists screen: the account's playlists (app info result) in a PortalAdapter whose rows
 * report to ActionHandler case 7; ConnectDialog's options come back through case 3. Intent extra
 * "is_home": opened from the running app, so the current playlist shows as connected.
 */
public class PlaylistActivity extends FragmentActivity {
    public AppInfoModel.UrlModel selectedPlaylist;
    public int focusedPosition;
    public boolean isHome;
    /** The connected playlist's row; -1 when none is connected. */
    public int currentPosition = -1;
    public WordModels wordModel;
    public PreferencesHelper prefsHelper;
    public AppInfoModel appInfo;
    public PortalAdapter adapter;
    public RecyclerView playlistView;
    public ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_playlist);
        wordModel = DeviceHelper.getWordModels(this);
        prefsHelper = new PreferencesHelper(this, 0);
        isHome = getIntent().getBooleanExtra("is_home", false);
        // The stored playlist index counts as connected only when the screen is opened from the
        // running app; otherwise it stays -1.
        if (isHome) currentPosition = DeviceHelper.getPlaylistIndex(this);
        ((TextView) findViewById(R.id.txt_title)).setText(wordModel.getChange_playlist());
        progressBar = findViewById(R.id.progress_connect);
        adapter = new PortalAdapter();
        adapter.connectedLabel = wordModel.getConnected();
        // Kind 7 routes row events to this activity.
        adapter.callback = new ActionHandler(7, this);
        playlistView = findViewById(R.id.recycler_playlist);
        playlistView.setLayoutManager(new LinearLayoutManager(this));
        playlistView.setAdapter(adapter);
        showPlaylists();
    }

    /** (Re)reads the saved playlists into the list; once laid out, the connected row, or row 0, takes focus. */
    public final void showPlaylists() {
        appInfo = prefsHelper.getAppInfo();
        // A missing app info or result list becomes an empty list, so the adapter never gets null.
        if (appInfo == null) appInfo = new AppInfoModel();
        if (appInfo.result == null) appInfo.result = new ArrayList<>();
        adapter.items = appInfo.result;
        // A stored index past the end marks no row; for example, index 5 with 3 playlists gives
        // -1.
        adapter.selectedPosition = currentPosition < appInfo.result.size() ? currentPosition : -1;
        adapter.notifyDataSetChanged();
        // Posted so the lookup runs after the list has laid out its rows; a row that is not laid
        // out gets no focus.
        playlistView.post(() -> { RecyclerView.ViewHolder row = playlistView.findViewHolderForAdapterPosition(adapter.selectedPosition); if (row != null) row.itemView.requestFocus(); });
    }

    /** Logs into the playlist's portal and, once its content is stored, opens the main screen. */
    public final void connectPlaylist(AppInfoModel.UrlModel playlist) {
        progressBar.setVisibility(View.VISIBLE);
        // The loader reports the login result back through onConnected.
        new PortalLoader(this, playlist, this::onConnected).start();
    }

    final void onConnected(Boolean connected) {
        // The progress bar is hidden for both outcomes.
        progressBar.setVisibility(View.GONE);
        if (connected) {
            Intent intent = new Intent(this, MainActivity.class);
            // With CLEAR_TOP, an existing MainActivity in the task has the activities above it
            // closed instead of a second one being stacked; finish then drops this screen.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        } else {
            Toast.makeText(this, wordModel.getLogin_failed(), Toast.LENGTH_LONG).show();
        }
    }

    /** Opens the playlist at position in the add dialog, in edit mode. */
    public final void editPlaylist(int position) {
        AddPlaylistDialog dialog = new AddPlaylistDialog();
        dialog.context = this;
        dialog.listener = new AddPlaylistHandler(18, this);
        // The dialog gets the position of the entry to edit; its result comes back through
        // AddPlaylistHandler kind 18.
        dialog.editPosition = position;
        dialog.S(getSupportFragmentManager(), "fragment_add");
    }

    /** Removes the playlist from the saved ones and the account's, and redraws; the connected row moves with the list. */
    public final void deletePlaylist(AppInfoModel.UrlModel playlist) {
        List<AppInfoModel.UrlModel> playlists = appInfo.result;
        // Found with equals; a playlist that is not in the list does nothing.
        int position = playlists.indexOf(playlist);
        if (position < 0) return;
        playlists.remove(position);
        // Saved locally before the delete is sent to the account.
        prefsHelper.setAppInfo(appInfo);
        AddPlaylistHandler.send(playlist, "delete");
        // For example, with the connected playlist at 3, deleting 1 makes it 2, deleting 3 clears
        // it, and deleting 4 leaves it at 3.
        if (position == currentPosition) currentPosition = -1;
        else if (position < currentPosition) currentPosition--;
        showPlaylists();
    }
}

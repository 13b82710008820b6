/*
 * Plays one season's episodes with one ExoPlayer at a time. playEpisode builds a fresh player for
 * an index and releasePlayer saves the watched percent and frees it, so every switch calls them in
 * that order and then updateEpisodeList. currentEpisode is the single index shared by playback,
 * list marking, progress saving and the end dialog. The controls overlay shows on creation and on
 * keys, and one handler runnable hides it after HIDE_DELAY. Subclasses change only setupControls,
 * which onCreate calls before the first episode plays.
 */
package iptv.smarters.youtivi.pages.series;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.media3.common.MediaItem;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapters.EpisodeAdapter;
import app.settings.dialogs.ActionCallback;
import app.settings.dialogs.ExitDialogFragment;
import iptv.smarters.youtivi.R;
import iptv.smarters.youtivi.base.helper.PreferencesHelper;
import iptv.smarters.youtivi.models.EpisodeModel;
import iptv.smarters.youtivi.pages.ActionHandler;
import player.PlayerTracks;

import java.util.List;

/**
 * The series player on a TV: plays episodes of one season with media3 ExoPlayer. A key press shows
 * the controls (title and the season's episodes: EpisodeAdapter view type 0, ActionHandler tag 2),
 * which hide after a delay; at the end the exit dialog offers Play Next (not after the last episode)
 * and Exit. The audio track, captions and zoom mode keys open the track dialogs (PlayerTracks). Extras:
 * "episodes" (a list of EpisodeModel), "position", "season", "name".
 */
public class SeriesPlayerActivity extends FragmentActivity implements Player.Listener, ActionCallback {
    /**
     * Five seconds without a restart of the timer before the controls hide; each showControls
     * starts the count again.
     */
    static final long HIDE_DELAY = 5000L;
    /**
     * Index into episodes of the one playing; focusedEpisode starts equal to it.
     */
    public int currentEpisode;
    public int focusedEpisode;
    public int season;
    public String name;
    public List<EpisodeModel> episodes;
    public PreferencesHelper prefs;
    public ExoPlayer player;
    public SurfaceView surfaceView;
    public View controls;
    public TextView titleText;
    public RecyclerView episodeList;
    public EpisodeAdapter adapter;
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * A single shared instance, so removeCallbacks can cancel the pending hide.
     */
    public final Runnable hideControlsRunnable = () -> controls.setVisibility(View.GONE);

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_series_player);
        prefs = PreferencesHelper.getInstance(this);
        Intent intent = getIntent();
        // Unchecked cast of the ArrayList that SeriesPage put in the intent.
        episodes = (List<EpisodeModel>) intent.getSerializableExtra("episodes");
        currentEpisode = focusedEpisode = intent.getIntExtra("position", 0);
        season = intent.getIntExtra("season", 0);
        name = intent.getStringExtra("name");
        surfaceView = findViewById(R.id.surface_view);
        controls = findViewById(R.id.ly_controls);
        titleText = findViewById(R.id.txt_name);
        episodeList = findViewById(R.id.recycler_episodes);
        // Must run before playEpisode and updateEpisodeList, which depend on the views and adapter
        // it sets up.
        setupControls();
        playEpisode(currentEpisode);
        updateEpisodeList();
        showControls();
    }

    /** The TV controls list the season's episodes; the playing one is marked. */
    void setupControls() {
        adapter = new EpisodeAdapter(0);
        adapter.context = this;
        adapter.items = episodes;
        adapter.season = season;
        adapter.posterLoader = new ActionHandler(2, this);
        episodeList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        episodeList.setAdapter(adapter);
    }

    public final void playEpisode(int position) {
        EpisodeModel episode = episodes.get(position);
        titleText.setText(episode.getTitle());
        // Each call builds a new player and overwrites the field, so callers release the old one
        // first, as onConfirm and SeriesPlayerCallback do.
        player = new ExoPlayer.Builder(this).build();
        player.addListener(this);
        // The subtitle listener is added per player, since every episode gets a new one.
        player.addListener(PlayerTracks.subtitles(findViewById(R.id.txt_subtitle)));
        player.setVideoSurfaceView(surfaceView);
        player.setMediaItem(MediaItem.fromUri(episodeUrl(episode)));
        player.prepare();
        player.play();
    }

    /** M3U episodes carry their url; otherwise it is built from the login and the episode id. */
    public final String episodeUrl(EpisodeModel episode) {
        if (prefs.isM3u()) return episode.url;
        String server = prefs.getServerUrl();
        // Builds server/series/username/password/id.extension: id 42 with container_extension mkv
        // ends in /series/user/pass/42.mkv, and a server without a trailing slash gets one.
        return (server.endsWith("/") ? server : server + "/") + "series/" + prefs.getUsername() + "/" + prefs.getPassword() + "/" + episode.id + "." + episode.container_extension;
    }

    /** Stores how far the playing episode was watched, then frees the player. */
    public final void releasePlayer() {
        if (player == null) return;
        long duration = player.getDuration();
        // The percent is position×100/duration, capped at 100: 1,800,000 ms of 2,400,000 ms stores
        // 75. Media3 reports a non-positive duration while it is unknown, and then nothing is
        // stored.
        if (duration > 0) prefs.setEpisodeProgress(episodes.get(currentEpisode).id, (int) Math.min(100, player.getCurrentPosition() * 100 / duration));
        player.release();
        // Nulling the field makes a second release a no-op, for example in onDestroy after
        // prepareToFinish.
        player = null;
    }

    /** Marks the playing episode in the list, scrolls to it and, once laid out, focuses it. */
    public final void updateEpisodeList() {
        if (adapter == null) return;
        adapter.focusedIndex = currentEpisode;
        adapter.notifyDataSetChanged();
        episodeList.scrollToPosition(currentEpisode);
        // Posted so it runs after the layout caused by notifyDataSetChanged and scrollToPosition.
        // Before that the row's holder may not exist, and if it is still null no focus is
        // requested.
        episodeList.post(() -> { RecyclerView.ViewHolder row = episodeList.findViewHolderForAdapterPosition(currentEpisode); if (row != null) row.itemView.requestFocus(); });
    }

    public final void scheduleHideControls() {
        handler.postDelayed(hideControlsRunnable, HIDE_DELAY);
    }

    public final void showControls() {
        controls.setVisibility(View.VISIBLE);
        // Removing the pending hide before rescheduling keeps only one hide queued.
        handler.removeCallbacks(hideControlsRunnable);
        scheduleHideControls();
    }

    /** A key first brings the controls up; back hides them, and with them hidden leaves. */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Track, caption and zoom keys go to PlayerTracks first and are consumed there.
        if (PlayerTracks.onKey(this, player, event)) return true;
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            boolean shown = controls.getVisibility() == View.VISIBLE;
            // Only key-down is handled here; the matching key-up falls through to super.
            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && shown) {
                handler.removeCallbacks(hideControlsRunnable);
                controls.setVisibility(View.GONE);
                return true;
            }
            // While the controls are hidden, the first non-back key only reveals them and is
            // consumed. While they are shown, keys go to super without restarting the hide timer.
            if (event.getKeyCode() != KeyEvent.KEYCODE_BACK && !shown) {
                showControls();
                return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    /** At the end: Play Next or Exit. */
    @Override
    public void onPlaybackStateChanged(int state) {
        if (state != Player.STATE_ENDED) return;
        // The third argument is true when the finished episode is the last one, for example index
        // 9 of 10, which keeps Play Next from going past the end.
        ExitDialogFragment dialog = ExitDialogFragment.newInstance(name, episodes.get(currentEpisode).getTitle(), currentEpisode >= episodes.size() - 1);
        dialog.listener = this;
        dialog.S(getSupportFragmentManager(), "fragment_exit");
    }

    @Override
    public void onPlayerError(PlaybackException error) {
        Toast.makeText(this, error.getErrorCodeName(), Toast.LENGTH_SHORT).show();
    }

    /** Play Next: the following episode replaces the finished one. */
    @Override
    public void onConfirm() {
        releasePlayer();
        // Pre-increment moves the index before playEpisode reads it, so the next episode plays and
        // later progress saves go to it.
        playEpisode(++currentEpisode);
        updateEpisodeList();
    }

    /** Exit leaves the player. */
    @Override
    public void onCancel() {
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Only pauses here; progress is saved on release, in onDestroy or on an episode switch.
        if (player != null) player.pause();
    }

    @Override
    protected void onDestroy() {
        // Cancels the pending hide so it cannot run on a destroyed activity, then saves progress
        // through releasePlayer.
        handler.removeCallbacks(hideControlsRunnable);
        releasePlayer();
        super.onDestroy();
    }
}

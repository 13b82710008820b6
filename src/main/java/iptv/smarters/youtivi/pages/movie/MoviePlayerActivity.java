/*
 * Takes a stream URL from the intent, or from the stored vod_streams rows, then builds an
 * ExoPlayer on the surface view with this activity and a subtitle listener attached. Playback
 * callbacks seek once to the stored percentage, and close the screen at the end or on an error.
 * onStop writes the percentage back through prefs under the movie name. Key events go to
 * PlayerTracks first, then to play and seek handling; player stays null when the movie is not
 * found, and later methods check for that.
 */
package iptv.smarters.youtivi.pages.movie;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.SurfaceView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.media3.common.MediaItem;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;
import androidx.media3.exoplayer.ExoPlayer;

import io.realm.BaseRealm;
import iptv.smarters.youtivi.R;
import iptv.smarters.youtivi.base.helper.PreferencesHelper;
import iptv.smarters.youtivi.base.helper.StreamHelper;
import iptv.smarters.youtivi.models.MovieModel;
import player.PlayerTracks;

/**
 * The built-in player (TV) on media3 ExoPlayer: plays the extra "url" (a live channel) or the
 * movie "stream_id" names in the content store, from where it was left; its progress is kept for
 * "continue watching". Center toggles pause, left and right seek 10 s; the audio track, captions and zoom
 * mode keys open the track dialogs (PlayerTracks), and subtitles show in the saved colours.
 */
public class MoviePlayerActivity extends FragmentActivity implements Player.Listener {
    /**
     * Null until onCreate gets past the movie lookup; onStop and onDestroy skip their work while
     * it is null.
     */
    public ExoPlayer player;
    /**
     * Null when a plain url is played, so no resume or progress is kept for live channels.
     */
    public MovieModel movie;
    public PreferencesHelper prefs;
    public SurfaceView surfaceView;
    /**
     * Set on the first READY state, so a later return to READY after buffering does not seek
     * again.
     */
    public boolean resumed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_movie_player);
        prefs = new PreferencesHelper(this, 0);
        surfaceView = findViewById(R.id.surface_view);
        ((TextView) findViewById(R.id.txt_name)).setText(getIntent().getStringExtra("name"));
        String url = getIntent().getStringExtra("url");
        if (url == null) {
            String streamId = String.valueOf(getIntent().getStringExtra("stream_id"));
            for (Object row : BaseRealm.rows("vod_streams")) {
                // The loop runs to the end, so with duplicate ids the last matching row wins.
                if (streamId.equals(((MovieModel) row).getStream_id())) movie = (MovieModel) row;
            }
            if (movie == null) {
                finish();
                return;
            }
            // Recorded as recent only for movies found in the store, before the URL is built.
            prefs.addRecent(movie);
            // M3u playlists keep a full URL per movie; otherwise the URL is built from the server,
            // credentials, stream id and extension.
            url = prefs.isM3u() ? movie.getUrl() : StreamHelper.buildMovieUrl(prefs.getServerUrl(), prefs.getUsername(), prefs.getPassword(), movie.getStream_id(), movie.getExtension());
        }
        player = new ExoPlayer.Builder(this).build();
        player.setVideoSurfaceView(surfaceView);
        player.addListener(this);
        player.addListener(PlayerTracks.subtitles(findViewById(R.id.txt_subtitle)));
        player.setMediaItem(MediaItem.fromUri(url));
        player.prepare();
        player.setPlayWhenReady(true);
    }

    /** A movie seen before goes on from its stored percentage; one played to the end is finished. */
    @Override
    public void onPlaybackStateChanged(int state) {
        if (state == Player.STATE_READY && !resumed) {
            resumed = true;
            // Percentage of the duration: a stored 25 on a 6,000,000 ms movie seeks to 1,500,000
            // ms. Values of 0 and 100 start from the beginning.
            if (movie != null && movie.getPro() > 0 && movie.getPro() < 100) player.seekTo(player.getDuration() * movie.getPro() / 100);
        } else if (state == Player.STATE_ENDED) {
            finish();
        }
    }

    @Override
    public void onPlayerError(PlaybackException error) {
        Toast.makeText(this, error.getMessage(), Toast.LENGTH_SHORT).show();
        // Any playback error shows its message and closes the player.
        finish();
    }

    public final void togglePlay() {
        // Flipping playWhenReady pauses or resumes without changing the position.
        player.setPlayWhenReady(!player.getPlayWhenReady());
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Track, caption and zoom keys are consumed there, before the handling below.
        if (PlayerTracks.onKey(this, player, event)) return true;
        // Only key-down events are acted on, so each press acts once; every other event goes to
        // the default dispatch.
        if (player != null && event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_DPAD_CENTER:
                case KeyEvent.KEYCODE_ENTER:
                case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
                    togglePlay();
                    return true;
                case KeyEvent.KEYCODE_DPAD_LEFT:
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    // Steps of 10 s, clamped at 0 but not at the duration; for example, left at
                    // 4,000 ms seeks to 0.
                    player.seekTo(Math.max(0, player.getCurrentPosition() + (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT ? -10000 : 10000)));
                    return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    /** Keeps how far the movie was watched (cleared at its end). */
    @Override
    protected void onStop() {
        super.onStop();
        if (player == null) return;
        player.pause();
        long duration = player.getDuration();
        // When the duration is not above zero, as while it is unknown, no percentage can be
        // computed and nothing is written.
        if (movie != null && duration > 0) {
            // Integer percentage: 300,000 ms of 1,200,000 ms stores 25. A finished movie stores 0,
            // so it starts over next time.
            prefs.setMovieProgress(movie.getName(), player.getPlaybackState() == Player.STATE_ENDED ? 0 : (int) (player.getCurrentPosition() * 100 / duration));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the resources the player holds once the screen is gone.
        if (player != null) player.release();
    }
}

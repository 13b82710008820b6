/*
 * Replaces the TV controls set up by SeriesPlayerActivity with touch ones. The parent's onCreate
 * calls setupControls before the first episode plays, so the in-overlay episode list is hidden and
 * no EpisodeAdapter is created. The episodes button opens a picker filled with this activity's
 * episode list, season and playing index.
 */
package iptv.smarters.youtivi.pages.series;

import android.view.View;

import app.settings.dialogs.EpisodeFragment;
import iptv.smarters.youtivi.R;
import player.PlayerTracks;

/**
 * The series player on a phone: SeriesPlayerActivity with touch controls. A tap brings the controls
 * up; their track buttons open the track dialogs (PlayerTracks), their episodes button the episode
 * picker (EpisodeFragment), whose picks reach the player through SeriesPlayerCallback.
 */
public final class SeriesMobilePlayerActivity extends SeriesPlayerActivity {
    @Override
    void setupControls() {
        // adapter stays null here, so the parent's updateEpisodeList returns at once on this
        // device.
        episodeList.setVisibility(View.GONE);
        View button = findViewById(R.id.btn_episodes);
        button.setVisibility(View.VISIBLE);
        button.setOnClickListener(v -> showEpisodes());
        surfaceView.setOnClickListener(v -> showControls());
        // Passes a supplier rather than the player, because every episode change releases the
        // player and builds a new one.
        PlayerTracks.showButtons(this, () -> player);
    }

    /** The picker over the player, on the playing episode of this season. */
    public final void showEpisodes() {
        EpisodeFragment picker = new EpisodeFragment();
        picker.episodes = episodes;
        picker.selectedIndex = season;
        picker.savedIndex = currentEpisode;
        picker.seriesFragment = new SeriesPlayerCallback(this);
        picker.S(getSupportFragmentManager(), "fragment_episode");
    }

    /** Before the picker's "see all" leaves the player: playback stops and its progress is kept. */
    public final void prepareToFinish() {
        // The pending hide is removed first; releasePlayer then saves progress and nulls the
        // player, so the later release in onDestroy does nothing.
        handler.removeCallbacks(hideControlsRunnable);
        releasePlayer();
    }
}

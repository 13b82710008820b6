/*
 * Bridges the phone episode picker to the player: onEpisodeSelected ignores the index already
 * playing and otherwise runs the same release, play and update sequence as Play Next, with
 * position indexing the activity's episodes list.
 */
package iptv.smarters.youtivi.pages.series;

import dialogs.EpisodeOptionsDialog;
import iptv.smarters.youtivi.models.EpisodeModel;

/**
 * The phone player's side of the episode picker (EpisodeFragment.seriesFragment): a picked episode
 * other than the playing one replaces it, as ActionHandler tag 2 does on a TV.
 */
public final class SeriesPlayerCallback implements EpisodeOptionsDialog {
    public final SeriesMobilePlayerActivity activity;

    public SeriesPlayerCallback(SeriesMobilePlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEpisodeSelected(EpisodeModel episode, int position) {
        if (activity.currentEpisode == position) return;
        activity.releasePlayer();
        // currentEpisode is assigned before playEpisode, so the next release saves progress
        // against the new episode.
        activity.playEpisode(activity.currentEpisode = position);
        activity.updateEpisodeList();
    }
}

/*
 * Contract for receiving an episode picked from a season's episode list, together with its index.
 */
package dialogs;

import iptv.smarters.youtivi.models.EpisodeModel;

/**
 * Receiver of a pick in the episode picker (EpisodeAdapter view type 1, ItemClickListener kind 5):
 * the picked episode and its position in the season.
 */
public interface EpisodeOptionsDialog {
    void onEpisodeSelected(EpisodeModel episode, int position);
}

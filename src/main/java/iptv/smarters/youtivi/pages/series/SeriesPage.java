/*
 * Holds the episode grid shared by a series detail. showEpisodes loads one season into a single
 * reused adapter, reads the progress of each item and attaches the adapter. refreshProgress runs
 * again on every resume, so percentages saved by the player show on return. Subclasses must set
 * prefs and episodeList before calling showEpisodes. A click packs the whole season into the
 * intent, runs detailListener and starts the player that matches the device type.
 */
package iptv.smarters.youtivi.pages.series;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import adapters.EpisodeGridAdapter;
import iptv.smarters.youtivi.base.BaseFragment;
import iptv.smarters.youtivi.base.helper.DeviceHelper;
import iptv.smarters.youtivi.base.helper.PreferencesHelper;
import iptv.smarters.youtivi.models.EpisodeModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The episodes page of a series' detail: one season's episodes (EpisodeGridAdapter, ItemClickListener
 * kind 2, ItemFocusListener kind 2) with their watch progress. Choosing one opens the series player
 * on it: SeriesPlayerActivity on a TV, SeriesMobilePlayerActivity elsewhere.
 */
public class SeriesPage extends BaseFragment {
    public String name;
    public Runnable detailListener;
    public PreferencesHelper prefs;
    public RecyclerView episodeList;
    public final EpisodeGridAdapter episodeAdapter = new EpisodeGridAdapter();

    /** Shows the episodes of the season at this position of the season list. */
    public final void showEpisodes(int season, List<EpisodeModel> episodes) {
        episodeAdapter.seriesPage = this;
        episodeAdapter.context = requireContext();
        // This is the season-list position passed by the caller; it travels on as the player's
        // "season" extra.
        episodeAdapter.season = season;
        episodeAdapter.items = episodes;
        // No episode row starts focused after a season switch.
        episodeAdapter.focusedIndex = -1;
        refreshProgress();
        episodeList.setAdapter(episodeAdapter);
    }

    /** Reads each episode's watched percent again (also on coming back from the player). */
    public final void refreshProgress() {
        ArrayList<Integer> progress = new ArrayList<>();
        if (episodeAdapter.items != null) {
            // progress runs parallel to items: entry i is the percent stored for the id of episode
            // i.
            for (Object episode : episodeAdapter.items) progress.add(prefs.getEpisodeProgress(((EpisodeModel) episode).id));
        }
        episodeAdapter.progressList = progress;
        episodeAdapter.notifyDataSetChanged();
    }

    @Override
    public void onResume() {
        super.onResume();
        // items stays null until a season has been shown, so nothing is read before that.
        if (episodeAdapter.items != null) refreshProgress();
    }

    /** A click plays the episode with the rest of its season; focus only marks the row. */
    public final void onItemSelected(EpisodeModel episode, int position, Boolean clicked) {
        episodeAdapter.focusedIndex = position;
        if (!clicked) return;
        Intent intent = new Intent(requireContext(), DeviceHelper.isTv(requireContext()) ? SeriesPlayerActivity.class : SeriesMobilePlayerActivity.class);
        // Copied into an ArrayList so the season travels as a Serializable extra; the player reads
        // it back with getSerializableExtra.
        intent.putExtra("episodes", new ArrayList<Object>(episodeAdapter.items));
        intent.putExtra("position", position);
        intent.putExtra("season", episodeAdapter.season);
        intent.putExtra("name", name);
        // Only SeriesDetailFragment.newInstance sets it, hence the null check; it runs before the
        // player starts.
        if (detailListener != null) detailListener.run();
        startActivity(intent);
    }
}

/*
 * Fills the home tab's three horizontal rows (channels, movies and series) from the current
 * account's recent lists each time the fragment resumes. One index runs through the label, row,
 * list, title and adapter mode arrays, so position 0 is always channels, 1 movies and 2 series.
 * Card focus updates the activity's return-to-menu flag. A click is routed by the item's type to
 * the series detail screen, the movie page or channel playback.
 */
package home;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapters.ContentAdapter;

import content.ContentCallback;

import iptv.smarters.youtivi.R;
import iptv.smarters.youtivi.base.BaseFragment;
import iptv.smarters.youtivi.base.helper.DeviceHelper;
import iptv.smarters.youtivi.base.helper.PreferencesHelper;
import iptv.smarters.youtivi.models.EPGChannel;
import iptv.smarters.youtivi.models.MovieModel;
import iptv.smarters.youtivi.models.SeriesModel;
import iptv.smarters.youtivi.models.WordModels;
import iptv.smarters.youtivi.pages.series.SeriesDetailFragment;

import java.util.ArrayList;
import java.util.List;

import livetv.CategoryListFragment;

import movies.CategoryFragment;

/**
 * The home tab: rows of the connected playlist's recent channels, movies and series
 * (PreferencesHelper). A focused card is reported here; a click opens or plays it as its own tab
 * does.
 */
public class HomeFragment extends BaseFragment implements ContentCallback {
    public PreferencesHelper prefs;
    public WordModels words;
    public TextView emptyView;
    /**
     * Index 0 holds channels, 1 movies and 2 series, matching the arrays in showRows.
     */
    public final TextView[] labels = new TextView[3];
    public final RecyclerView[] rows = new RecyclerView[3];

    /**
     * Overridable layout resource; onCreateView expects every id it looks up to exist in it.
     */
    public int layoutId() {
        return R.layout.fragment_home;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(layoutId(), container, false);
        prefs = PreferencesHelper.getInstance(requireContext());
        words = DeviceHelper.getWordModels(requireContext());
        emptyView = view.findViewById(R.id.txt_empty);
        int[] labelIds = {R.id.txt_channels, R.id.txt_movies, R.id.txt_series};
        int[] rowIds = {R.id.recycler_channels, R.id.recycler_movies, R.id.recycler_series};
        // The fixed count of 3 ties these arrays to the three lists that showRows builds.
        for (int i = 0; i < 3; i++) {
            labels[i] = view.findViewById(labelIds[i]);
            rows[i] = view.findViewById(rowIds[i]);
            // Each row scrolls sideways, so one row can hold many cards.
            rows[i].setLayoutManager(new LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false));
        }
        return view;
    }

    /** Recent lists change while a player runs, so the rows are read again on every return. */
    @Override
    public void onResume() {
        super.onResume();
        onDataReloaded();
    }

    /** The settings' home sections (home_vod, home_series) hide the movie or series row. */
    @Override
    public void onDataReloaded() {
        // Re-reads the login so the recent keys use the current account's suffix after a playlist
        // switch.
        prefs.init();
        SharedPreferences settings = prefs.preferences;
        boolean movies = settings.getBoolean("home_vod", true), series = settings.getBoolean("home_series", true);
        // The channel row always has an empty text. A disabled section gets null, which makes
        // showRows hide its label.
        String[] empty = {words.getNo_recently_channels(), movies ? words.getNo_recently_movies() : null, series ? words.getNo_recently_series() : null};
        // A disabled section gets an empty list, so its row stays hidden even when recents exist.
        showRows(prefs.getRecentChannels(), movies ? prefs.getRecentMovies() : new ArrayList<>(),
                series ? prefs.getRecentSeries() : new ArrayList<>(), empty);
    }

    /**
     * Shows each non-empty list as a card row under its tab's name. An empty one shows its entry of
     * emptyTexts instead (null hides it). Returns whether every list was empty.
     */
    public final boolean showRows(List<EPGChannel> channels, List<MovieModel> movies, List<SeriesModel> series, String[] emptyTexts) {
        List[] lists = {channels, movies, series};
        String[] titles = {words.getLive_tv(), words.getMovies(), words.getSeries()};
        // Adapter modes by position: 1 for channels, 3 for movies and 2 for series.
        int[] modes = {1, 3, 2};
        boolean allEmpty = true;
        for (int i = 0; i < 3; i++) {
            boolean empty = lists[i].isEmpty();
            // Stays true only when all three lists are empty.
            allEmpty &= empty;
            labels[i].setText(empty ? emptyTexts[i] : titles[i]);
            // Example: with movies disabled and none recent, the list is empty and emptyTexts[1]
            // is null, so the label goes GONE along with the row.
            labels[i].setVisibility(!empty || emptyTexts[i] != null ? View.VISIBLE : View.GONE);
            rows[i].setVisibility(empty ? View.GONE : View.VISIBLE);
            // An adapter is set even on an empty, hidden row, replacing the previous one on every
            // reload.
            rows[i].setAdapter(new ContentAdapter(lists[i], this, modes[i]));
        }
        return allEmpty;
    }

    @Override
    public void requestContentFocus() {
        // Focuses the first card of the first visible row that has cards. When there is none,
        // nothing is focused, and the root-view default of the base class is not used either.
        for (RecyclerView row : rows) {
            if (row.getVisibility() == View.VISIBLE && row.getChildCount() > 0) {
                row.getChildAt(0).requestFocus();
                return;
            }
        }
    }

    /** Focus on a row's first card lets DPAD left open the menu; a click opens the item. */
    @Override
    public void onItemSelected(Object item, int position, Boolean clicked) {
        // clicked is unboxed here, so it must be TRUE or FALSE, never null.
        if (!clicked) {
            // Only a row's first card sets returnToMenu; focus on any other position clears it.
            listener.returnToMenu = position == 0;
            return;
        }
        openItem(item);
    }

    /**
     * Opens a card as its tab does: a series shows its detail (starting an episode makes it
     * recent), a movie its detail page, a channel plays (and becomes recent).
     */
    public final void openItem(Object item) {
        if (item instanceof SeriesModel) {
            SeriesModel series = (SeriesModel) item;
            // For M3U playlists the series carries its own category name. Otherwise the name is
            // looked up by id in "series_categories", which gives "" when the id is missing.
            SeriesDetailFragment detail = SeriesDetailFragment.newInstance(series.getName(), series.getSeries_id(),
                    prefs.isM3u() ? series.getCategory_name() : common.AppUtils.getSeriesCategoryName(series.getCategory_id()),
                    () -> prefs.addRecent(series), fragmentTag);
            // The detail replaces the content frame and is added to the back stack, so Back
            // returns to home.
            getParentFragmentManager().beginTransaction().replace(R.id.frameLayout, detail, null).addToBackStack(null).commit();
        } else if (item instanceof MovieModel) {
            CategoryFragment.openMovie(this, (MovieModel) item);
        } else {
            // Anything that is neither a series nor a movie is treated as a channel and cast, so
            // any other type throws.
            CategoryListFragment.playChannel(this, prefs, (EPGChannel) item);
        }
    }
}

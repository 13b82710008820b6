/*
 * Reuses HomeFragment's rows and empty view with its own layout and a search field whose every
 * edit rebuilds the results. onDataReloaded queries the content store three times with the trimmed
 * text. It drops items whose category id is in the matching locked-id set and hands the three
 * lists to showRows. Focus goes to the search field, and navigation stays locked while the field
 * holds focus.
 */
package search;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import home.HomeFragment;

import iptv.smarters.youtivi.R;
import iptv.smarters.youtivi.base.ProtectedCategories;
import iptv.smarters.youtivi.models.EPGChannel;
import iptv.smarters.youtivi.models.MovieModel;
import iptv.smarters.youtivi.models.SeriesModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The search tab: the typed text (first the "search_key" argument) lists the content store's
 * channels, movies and series whose name holds it, as home's rows; locked categories stay out.
 */
public class SearchFragment extends HomeFragment implements TextWatcher {
    public EditText searchView;

    @Override
    public int layoutId() {
        return R.layout.fragment_search;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base view has to exist first, because the search field is looked up inside it.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        searchView = view.findViewById(R.id.edit_search);
        searchView.setHint(words.getSearch());
        // The text is set before the watcher is added, so the initial search_key does not trigger
        // afterTextChanged. Missing arguments give an empty field.
        searchView.setText(getArguments() == null ? "" : getArguments().getString("search_key", ""));
        searchView.addTextChangedListener(this);
        return view;
    }

    /** An empty text lists nothing; a text without a match shows the no-result message. */
    @Override
    public void onDataReloaded() {
        prefs.init();
        // Trimming makes a text of spaces count as empty, which lists nothing and shows no
        // message.
        String text = searchView.getText().toString().trim();
        List<EPGChannel> channels = new ArrayList<>();
        List<MovieModel> movies = new ArrayList<>();
        List<SeriesModel> series = new ArrayList<>();
        if (!text.isEmpty()) {
            // Query results arrive as Object and are cast to the model type. Items whose category
            // id is locked are skipped.
            for (Object c : prefs.queryChannels(null, text, false, 0))
                if (!ProtectedCategories.liveLockedIds.contains(((EPGChannel) c).category_id)) channels.add((EPGChannel) c);
            for (Object m : prefs.queryMovies(null, text, false, 0))
                if (!ProtectedCategories.movieLockedIds.contains(((MovieModel) m).category_id)) movies.add((MovieModel) m);
            for (Object s : prefs.querySeries(null, text, false, 0))
                if (!ProtectedCategories.seriesLockedIds.contains(((SeriesModel) s).category_id)) series.add((SeriesModel) s);
        }
        // showRows receives the three lists and a three-slot array of null titles. Its result
        // decides whether the message may show.
        boolean none = showRows(channels, movies, series, new String[3]);
        emptyView.setText(words.getNo_result());
        // The message shows only when nothing was listed for a non-empty text. Cleared text shows
        // neither rows nor the message.
        emptyView.setVisibility(none && !text.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /** While typing, DPAD left and right move the cursor instead of opening the menu. */
    @Override
    public boolean isNavigationLocked() {
        return searchView.hasFocus();
    }

    @Override
    public void requestContentFocus() {
        searchView.requestFocus();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Every edit, including a deletion, reruns all three queries on the main thread.
        onDataReloaded();
    }
}

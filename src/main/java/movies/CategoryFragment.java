/*
 * Builds the films tab. onCreateView prepares the lists and calls onDataReloaded, which rebuilds
 * the categories and calls loadCategory to fill the poster grid. loadCategory is also what
 * LockCallback and UnlockAction re-run after a PIN. The static openMovie and playMovie are shared
 * with CastFragment and UnlockAction. openMovie swaps the movie page in over this tab. playMovie
 * starts the built-in player or an external app, depending on the external_player setting.
 * focusArea and the position arrays decide where requestContentFocus lands.
 */
package movies;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapters.LiveCategoryAdapter;
import adapters.RealmVodAdapter;
import app.dispatch.DispatchHolder;
import iptv.smarters.youtivi.R;
import iptv.smarters.youtivi.base.BaseFragment;
import iptv.smarters.youtivi.base.helper.DeviceHelper;
import iptv.smarters.youtivi.base.helper.PreferencesHelper;
import iptv.smarters.youtivi.base.helper.StreamHelper;
import iptv.smarters.youtivi.base.view.LiveVerticalGridView;
import iptv.smarters.youtivi.models.CategoryModel;
import iptv.smarters.youtivi.models.MovieModel;
import iptv.smarters.youtivi.pages.ActionHandler;
import iptv.smarters.youtivi.pages.MainActivity;
import iptv.smarters.youtivi.pages.movie.MovieMobilePlayerActivity;
import iptv.smarters.youtivi.pages.movie.MoviePlayerActivity;
import player.ExternalPlayer;

import java.util.ArrayList;
import java.util.List;

/**
 * Films tab: the movie categories with counts (LiveCategoryAdapter,
 * ActionHandler tag 6) beside the poster grid of the selected one (RealmVodAdapter movie mode over
 * the content store, held by DispatchHolder kind 9). selectedPosition and focusedPosition hold [0]
 * the category row and [1] the movie card; focusArea is 0 on the categories and 1 on the grid.
 * mainActivity is the listener; prefs and dataHelper are one PreferencesHelper.
 */
public final class CategoryFragment extends BaseFragment {
    public final int[] selectedPosition = new int[2];
    public final int[] focusedPosition = new int[2];
    public int focusArea;
    public MainActivity mainActivity;
    /**
     * Both names point to one helper object, so settings read through either agree.
     */
    public PreferencesHelper prefs, dataHelper;
    /**
     * A raw list that holds CategoryModel objects, cast back when read.
     */
    public final List categories = new ArrayList();
    public RecyclerView categoryList;
    public LiveVerticalGridView gridView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_movies, container, false);
        mainActivity = (MainActivity) requireActivity();
        // The shared helper is created before onDataReloaded runs, because onDataReloaded reads
        // it.
        prefs = dataHelper = new PreferencesHelper(requireContext(), 0);
        categoryList = view.findViewById(R.id.recycler_category);
        gridView = view.findViewById(R.id.grid_vod);
        categoryList.setLayoutManager(new LinearLayoutManager(requireContext()));
        // Five poster columns on a TV and three on a phone.
        gridView.setLayoutManager(new GridLayoutManager(requireContext(), DeviceHelper.isTv(requireContext()) ? 5 : 3));
        onDataReloaded();
        return view;
    }

    /** All, continue watching and favourites first, then the playlist's movie categories. */
    @Override
    public void onDataReloaded() {
        // The fixed entries take rows 0 to 2. "resume_id" sits at row 1, the id that UnlockAction
        // checks to play at once.
        categories.clear();
        categories.add(new CategoryModel("all_id", getString(R.string.h6_all)));
        categories.add(new CategoryModel("resume_id", getString(R.string.h6_resume)));
        categories.add(new CategoryModel("fav_id", getString(R.string.h6_favorites)));
        categories.addAll(prefs.getCategories("vod"));
        // A selection past the end after a reload falls back to row 0. For example, row 9 with
        // only 6 categories left becomes 0.
        if (selectedPosition[0] >= categories.size()) selectedPosition[0] = 0;
        categoryList.setAdapter(new LiveCategoryAdapter(requireContext(), categories, selectedPosition[0], false, true, new ActionHandler(6, this)));
        loadCategory();
    }

    /** Shows the movies of the selected category; the grid refocuses its card only when it had focus. */
    public final void loadCategory() {
        ((LiveCategoryAdapter) categoryList.getAdapter()).selectedIndex = selectedPosition[0];
        categoryList.getAdapter().notifyDataSetChanged();
        // A new adapter is built for each category, filled from the movies of the selected row.
        RealmVodAdapter adapter = new RealmVodAdapter(prefs.queryMovies((CategoryModel) categories.get(selectedPosition[0]), "", false, 0), 1);
        adapter.context = requireContext();
        adapter.listener = new DispatchHolder(9, this);
        // -1 marks no card while focus is on the categories, so the new grid does not take focus.
        adapter.focusedIndex = focusArea == 1 ? focusedPosition[1] : -1;
        gridView.scrollable = true;
        gridView.setAdapter(adapter);
    }

    /** 1: VLC is not installed; 2: no other external player is. */
    public final void showPlayerMissing(int player) {
        Toast.makeText(requireContext(), player == 1 ? R.string.h6_vlc_missing : R.string.h6_player_missing, Toast.LENGTH_SHORT).show();
    }

    /** Shows the movie's page (CastFragment) in the frame; back returns to this tab. */
    public static void openMovie(BaseFragment fragment, MovieModel movie) {
        // The page is added to the back stack, so CastFragment's back key pops it and this tab
        // returns.
        fragment.getParentFragmentManager().beginTransaction().replace(R.id.frameLayout, CastFragment.newInstance(movie, fragment.fragmentTag), null).addToBackStack(null).commit();
    }

    /**
     * Plays a movie with the chosen player, as ItemClickListener kind 15 does in "resume_id":
     * external_player 0 built-in (TV or phone activity), 1 VLC, 2 another external app.
     */
    public static void playMovie(BaseFragment host, MovieModel movie) {
        Context context = host.requireContext();
        PreferencesHelper prefs = new PreferencesHelper(context, 0);
        // The default 0, and any value other than 1 or 2, uses the built-in player.
        int playerType = prefs.preferences.getInt("external_player", 0);
        Intent intent;
        if (playerType == 1 || playerType == 2) {
            // An M3U playlist uses the movie's own URL. Otherwise StreamHelper builds it from the
            // server, account, stream id and extension.
            String url = prefs.isM3u() ? movie.getUrl() : StreamHelper.buildMovieUrl(prefs.getServerUrl(), prefs.getUsername(), prefs.getPassword(), movie.getStream_id(), movie.getExtension());
            // Type 2 takes whatever external player is found. Type 1 uses the fixed VLC activity,
            // but only if VLC is found.
            ExternalPlayer player = playerType == 2 ? common.AppUtils.findExternalPlayer(context)
                    : common.AppUtils.findVlcPlayer(context) == null ? null : new ExternalPlayer("org.videolan.vlc", "org.videolan.vlc.gui.video.VideoPlayerActivity");
            if (player == null) {
                // With no player found, the user sees a toast and nothing plays.
                Toast.makeText(context, playerType == 1 ? R.string.h6_vlc_missing : R.string.h6_player_missing, Toast.LENGTH_SHORT).show();
                return;
            }
            intent = new Intent(Intent.ACTION_VIEW).setComponent(new ComponentName(player.packageName, player.className))
                    .setDataAndType(Uri.parse(url), playerType == 1 ? "video/*" : "application/x-mpegURL").putExtra("title", movie.getName());
        } else {
            // The built-in player gets the stream id, not a URL.
            intent = new Intent(context, DeviceHelper.isTv(context) ? MoviePlayerActivity.class : MovieMobilePlayerActivity.class)
                    .putExtra("name", movie.getName()).putExtra("stream_id", movie.getStream_id()).putExtra("description", "")
                    .putExtra("category_name", prefs.isM3u() ? movie.getCategory_name() : common.AppUtils.getMovieCategoryName(movie.getCategory_id()));
        }
        // If no activity takes the intent, the exception is dropped and nothing plays.
        try {
            host.startActivity(intent);
        } catch (ActivityNotFoundException ignored) {
        }
    }

    /** On the grid, left moves between cards (and on to the categories) rather than opening the menu. */
    @Override
    public boolean isNavigationLocked() {
        return focusArea == 1;
    }

    @Override
    public void requestContentFocus() {
        RecyclerView list = focusArea == 1 ? gridView : categoryList;
        // Categories are focused at the selected row and the grid at the last focused card. A row
        // that is not laid out gives no holder, and the list itself takes focus instead.
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(focusArea == 1 ? focusedPosition[1] : selectedPosition[0]);
        if (holder != null) holder.itemView.requestFocus();
        else list.requestFocus();
    }
}

/*
 * Builds the series tab from two lists: categories read from the store, and a grid of the selected
 * category's series. onDataReloaded rereads the categories, clamps the selected index and rebuilds
 * both adapters through loadCategory, which queries the store for the selected category each time.
 * The two-slot arrays are shared with the holders and callbacks that move selection and focus.
 * focusArea decides both whether a new grid adapter restores focus and whether left stays inside
 * the grid. detailListener is handed to a series' detail.
 */
package iptv.smarters.youtivi.pages.series;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapters.LiveCategoryAdapter;
import adapters.RealmVodAdapter;
import holders.SeriesCallbackHolder;
import iptv.smarters.youtivi.R;
import iptv.smarters.youtivi.base.BaseFragment;
import iptv.smarters.youtivi.base.helper.DeviceHelper;
import iptv.smarters.youtivi.base.helper.PreferencesHelper;
import iptv.smarters.youtivi.base.view.LiveVerticalGridView;
import iptv.smarters.youtivi.models.CategoryModel;
import iptv.smarters.youtivi.pages.ActionHandler;
import iptv.smarters.youtivi.pages.MainActivity;

import java.util.List;

/**
 * Series tab: the series categories (LiveCategoryAdapter, ActionHandler tag 1) beside the poster
 * grid of the selected one (RealmVodAdapter mode 0 over the content store). selectedPosition and
 * focusedPosition hold [0] the category row and [1] the series card; focusArea is 0 on the
 * categories and 1 on the grid. mainActivity is the listener under ActionHandler's name.
 */
public final class SeriesFragment extends BaseFragment {
    public final int[] selectedPosition = new int[2];
    public final int[] focusedPosition = new int[2];
    public int focusArea;
    public MainActivity mainActivity;
    public PreferencesHelper prefs;
    public List<CategoryModel> categories;
    public RecyclerView categoryList;
    public LiveVerticalGridView gridView;
    public RealmVodAdapter adapter;
    /** Run by the detail when it starts an episode: the clicked series becomes a recent one. */
    public final Runnable detailListener = () -> {
        if (adapter != null && adapter.getItemAt(selectedPosition[1]) != null) prefs.addRecent(adapter.getItemAt(selectedPosition[1]));
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_series, container, false);
        // Set before onDataReloaded and kept for the fragment's life, since isNavigationLocked
        // reads it.
        mainActivity = listener;
        prefs = PreferencesHelper.getInstance(requireContext());
        categoryList = view.findViewById(R.id.recycler_category);
        gridView = view.findViewById(R.id.grid_series);
        categoryList.setLayoutManager(new LinearLayoutManager(requireContext()));
        // Five poster columns on a TV, three elsewhere.
        gridView.setLayoutManager(new GridLayoutManager(requireContext(), DeviceHelper.isTv(requireContext()) ? 5 : 3));
        onDataReloaded();
        return view;
    }

    /** Lists the categories again (the playlist was reloaded) and shows the selected one. */
    @Override
    public void onDataReloaded() {
        categories = prefs.getCategories("series");
        // A reload may return fewer categories: a selected index of 7 with only 5 left falls back
        // to 0. An empty list also gives 0, which loadCategory handles.
        if (selectedPosition[0] >= categories.size()) selectedPosition[0] = 0;
        // Rebuilt with the kept selection, so the highlighted row survives a reload.
        categoryList.setAdapter(new LiveCategoryAdapter(requireContext(), categories, selectedPosition[0], false, true, new ActionHandler(1, this)));
        loadCategory();
    }

    /**
     * Shows the series of the selected category. The grid takes focus only when it had it, as on
     * coming back from a series' detail.
     */
    public final void loadCategory() {
        // With no categories, null is passed instead of a query, because get(0) on an empty list
        // would throw.
        adapter = new RealmVodAdapter(categories.isEmpty() ? null : prefs.querySeries(categories.get(selectedPosition[0]), "", false, 0), 0);
        adapter.context = requireContext();
        adapter.listener = new SeriesCallbackHolder(this);
        adapter.focusedIndex = focusArea == 1 ? focusedPosition[1] : -1;
        gridView.scrollable = true;
        gridView.setAdapter(adapter);
    }

    /** The manager that owns the activity's frameLayout, where the detail opens. */
    public final androidx.fragment.app.FragmentManager l() {
        return getParentFragmentManager();
    }

    /** On the grid, left moves between cards rather than opening the menu (an open menu still closes). */
    @Override
    public boolean isNavigationLocked() {
        return focusArea == 1 && !mainActivity.menuOpen;
    }
}

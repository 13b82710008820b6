/*
 * Drives the catch-up tab's two lists from the category data in MyApp and the channel rows read
 * through prefs. onCreateView builds the lists and calls onDataReloaded, which restores the chosen
 * category by id and then calls showChannels, which restores the chosen channel by stream id. Both
 * write into selectedPosition, and the adapters are seeded from it. Focus events set
 * listener.returnToMenu, category clicks swap the channel list, and channel clicks push the
 * programme list onto the back stack.
 */
package iptv.smarters.youtivi.pages.catchup;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapters.CatchupAdapter;
import adapters.ItemAdapter;
import catchup.CategoryListFragment;
import epg.CatchUpEpgFragment;
import iptv.smarters.youtivi.R;
import iptv.smarters.youtivi.app.MyApp;
import iptv.smarters.youtivi.models.CatchupModel;
import iptv.smarters.youtivi.models.CategoryModel;
import iptv.smarters.youtivi.models.EPGChannel;

import java.util.ArrayList;
import java.util.List;

/**
 * Catch-up tab: the catch-up categories of the connected playlist (CatchupAdapter), the archived
 * channels of the chosen one (ItemAdapter channels mode), and the programmes of the focused channel
 * (DispatchHolder kind 2). Clicking a channel opens its full programme list (CatchUpEpgFragment).
 * selectedPosition holds [0] the category and [1] the channel, -1 none.
 */
public final class CatchUpFragment extends CategoryListFragment implements CatchupCallback {
    /**
     * Held by the fragment instance, so it survives the view being rebuilt when back returns here
     * from the programme list.
     */
    public final int[] selectedPosition = {0, -1};
    /**
     * Refilled in place by showChannels; every new ItemAdapter is given this same list.
     */
    public final List<EPGChannel> channels = new ArrayList<>();
    public List categories = new ArrayList();
    public RecyclerView categoryList;
    public RecyclerView channelList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_catchup, container, false);
        bindEpgViews(view);
        categoryList = view.findViewById(R.id.recycler_category);
        categoryList.setLayoutManager(new LinearLayoutManager(requireContext()));
        channelList = view.findViewById(R.id.recycler_channels);
        channelList.setLayoutManager(new LinearLayoutManager(requireContext()));
        // Must come after both setLayoutManager calls, because it sets both adapters.
        onDataReloaded();
        // channel and epgListings outlive a rebuilt view, so the previewed programmes are shown
        // again without a new request.
        if (channel != null) showEpgListings(epgListings);
        return view;
    }

    /**
     * The playlist's catch-up categories (new ones after a reload) and the chosen one's channels.
     * The chosen category and channel are found again by id; a previewed channel no longer there
     * takes its programmes with it.
     */
    @Override
    public void onDataReloaded() {
        // Read before categories is replaced, so the old selection's id is still known; an index
        // past the end gives null.
        String id = selectedPosition[0] < categories.size() ? ((CatchupModel) categories.get(selectedPosition[0])).getId() : null;
        categories = MyApp.catchUpCategories;
        // indexOf gives -1 when the id is gone or null, and max turns that into row 0. For
        // example, a chosen id at row 2 before the reload and at row 4 after it gives 4.
        selectedPosition[0] = Math.max(0, indexOf(categories, id));
        categoryList.setAdapter(new CatchupAdapter(categories, selectedPosition[0], this));
        showChannels();
        // channels has just been rebuilt by showChannels, so this checks the previewed channel
        // against the current category's archive channels.
        if (channel != null && indexOf(channels, channel.getStream_id()) < 0) {
            channel = null;
            epgListings = new ArrayList<>();
            showEpgListings(null);
        }
    }

    /** Lists the channels with an archive of the selected category (locked channels stay out). */
    public final void showChannels() {
        // Stream id of the chosen channel, taken before the list is cleared; a selection of -1
        // gives null, which indexOf never matches.
        String chosen = selectedPosition[1] < 0 ? null : channels.get(selectedPosition[1]).getStream_id();
        channels.clear();
        // An empty category list leaves channels empty, and the adapter gets -1.
        if (selectedPosition[0] < categories.size()) {
            CatchupModel category = (CatchupModel) categories.get(selectedPosition[0]);
            for (Object row : prefs.queryChannels(new CategoryModel(category.getId(), category.getName()), "", false, 0)) {
                // Only rows whose tv_archive equals 1 are kept.
                if (((EPGChannel) row).tv_archive == 1) channels.add((EPGChannel) row);
            }
        }
        // For example, a chosen stream at row 3 that is now at row 1 gives 1; if it is absent, the
        // result is -1.
        selectedPosition[1] = indexOf(channels, chosen);
        ItemAdapter adapter = new ItemAdapter(channels, this, 3);
        adapter.selectedPosition = selectedPosition[1];
        channelList.setAdapter(adapter);
    }

    /** The position of the row (a category, or a channel by stream id) with this id; -1 none. */
    static int indexOf(List rows, String id) {
        for (int i = 0; i < rows.size(); i++) {
            Object row = rows.get(i);
            // equals is called on the row's id, so a null id never matches and the result is -1.
            if ((row instanceof EPGChannel ? ((EPGChannel) row).getStream_id() : ((CatchupModel) row).getId()).equals(id)) return i;
        }
        return -1;
    }

    /** A click on another category lists its channels; focus on a category lets left open the menu. */
    @Override
    public void onItemSelected(CatchupModel category, int position, Boolean clicked) {
        // Focus on a category row sets the flag; any channel event clears it again.
        if (!clicked) listener.returnToMenu = true;
        // Focus alone, or a click on the category already shown, leaves the lists as they are.
        if (!clicked || selectedPosition[0] == position) return;
        selectedPosition[0] = position;
        // The new category starts with no channel chosen, so showChannels keeps -1.
        selectedPosition[1] = -1;
        showChannels();
    }

    /** Focus shows the channel's programmes here; a click opens its full programme list. */
    @Override
    public void onChannelSelected(EPGChannel channel, int position, Boolean clicked, Boolean flag) {
        listener.returnToMenu = false;
        if (!clicked) {
            // Focus only previews; selectedPosition is left untouched.
            requestEpg(channel, 2);
            return;
        }
        // Stored so that when back returns here, showChannels marks this row again.
        selectedPosition[1] = position;
        // The back stack entry lets back restore this fragment with its fields, and onCreateView
        // rebuilds the view.
        getParentFragmentManager().beginTransaction().replace(R.id.frameLayout, CatchUpEpgFragment.newInstance(channel, fragmentTag), null).addToBackStack(null).commit();
    }
}

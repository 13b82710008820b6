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
    public final int[] selectedPosition = {0, -1};
    public final List<EPGChannel> channels = new ArrayList<>();
    public RecyclerView categoryList;
    public RecyclerView channelList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_catchup, container, false);
        bindEpgViews(view);
        categoryList = view.findViewById(R.id.recycler_category);
        categoryList.setLayoutManager(new LinearLayoutManager(j()));
        channelList = view.findViewById(R.id.recycler_channels);
        channelList.setLayoutManager(new LinearLayoutManager(j()));
        onDataReloaded();
        if (channel != null) showEpgListings(epgListings);
        return view;
    }

    /** The playlist's catch-up categories (new ones after a reload) and the chosen one's channels. */
    @Override
    public void onDataReloaded() {
        categoryList.setAdapter(new CatchupAdapter(MyApp.catchUpCategories, selectedPosition[0], this));
        showChannels();
    }

    /** Lists the channels with an archive of the selected category (locked channels stay out). */
    public final void showChannels() {
        channels.clear();
        if (selectedPosition[0] < MyApp.catchUpCategories.size()) {
            CatchupModel category = (CatchupModel) MyApp.catchUpCategories.get(selectedPosition[0]);
            for (Object row : prefs.queryChannels(new CategoryModel(category.getId(), category.getName()), "", false, 0)) {
                if (((EPGChannel) row).tv_archive == 1) channels.add((EPGChannel) row);
            }
        }
        ItemAdapter adapter = new ItemAdapter(channels, this, 3);
        adapter.selectedPosition = selectedPosition[1];
        channelList.setAdapter(adapter);
    }

    /** A click on another category lists its channels; focus on a category lets left open the menu. */
    @Override
    public void onItemSelected(CatchupModel category, int position, Boolean clicked) {
        if (!clicked) listener.returnToMenu = true;
        if (!clicked || selectedPosition[0] == position) return;
        selectedPosition[0] = position;
        selectedPosition[1] = -1;
        showChannels();
    }

    /** Focus shows the channel's programmes here; a click opens its full programme list. */
    @Override
    public void onChannelSelected(EPGChannel channel, int position, Boolean clicked, Boolean flag) {
        listener.returnToMenu = false;
        if (!clicked) {
            requestEpg(channel, 2);
            return;
        }
        selectedPosition[1] = position;
        i().beginTransaction().replace(R.id.frameLayout, CatchUpEpgFragment.newInstance(channel), null).addToBackStack(null).commit();
    }
}

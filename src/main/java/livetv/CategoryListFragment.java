/*
 * Builds the live TV tab. onCreateView sets up both lists and reads the grid setting, then calls
 * onDataReloaded, which rebuilds the category list and calls selectCategory to fill the channel
 * grid. Clicks and focus on channels come back through onItemSelected, which records the position
 * and may call the shared playChannel. A long press runs editChannel, whose picker toggles
 * favourite or lock and then re-runs selectCategory. Locked categories go through
 * openProtectedCategory, whose UnlockAction calls selectCategory once the PIN is right. focusArea
 * and the position arrays steer requestContentFocus.
 */
package livetv;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapters.ContentAdapter;
import adapters.LiveCategoryAdapter;
import app.settings.dialogs.LockPinDialog;
import app.settings.dialogs.OptionPickerDialog;
import content.ContentCallback;
import iptv.smarters.youtivi.R;
import iptv.smarters.youtivi.base.BaseFragment;
import iptv.smarters.youtivi.base.helper.DeviceHelper;
import iptv.smarters.youtivi.base.helper.PreferencesHelper;
import iptv.smarters.youtivi.base.view.LiveVerticalGridView;
import iptv.smarters.youtivi.models.CategoryModel;
import iptv.smarters.youtivi.models.EPGChannel;
import iptv.smarters.youtivi.models.WordModels;
import iptv.smarters.youtivi.pages.ActionHandler;
import iptv.smarters.youtivi.pages.movie.MovieMobilePlayerActivity;
import iptv.smarters.youtivi.pages.movie.MoviePlayerActivity;

import java.util.ArrayList;
import java.util.List;

import lock.UnlockAction;

/**
 * Live TV tab: the live categories in the saved order without the hidden ones, each with its
 * channel count (LiveCategoryAdapter, ActionHandler tag 4), beside the channel cards of the
 * selected one (ContentAdapter mode 1, live sort applied). Locked categories and "lock_id" ask
 * for the parent PIN. selectedPosition/focusedPosition hold [0] the category row and [1] the
 * channel; focusArea is 0 on the categories and 1 on the channels. hostActivity is the listener.
 */
public abstract class CategoryListFragment extends BaseFragment implements ContentCallback {
    public final int[] selectedPosition = new int[2];
    public final int[] focusedPosition = new int[2];
    /**
     * Set to 1 when a channel reports focus. It picks the list that requestContentFocus targets
     * and decides isNavigationLocked.
     */
    public int focusArea;
    public Object hostActivity;
    public WordModels wordModel;
    public PreferencesHelper dataHelper;
    public final List<CategoryModel> categories = new ArrayList<>();
    public RecyclerView categoryList;
    public LiveVerticalGridView channelGrid;
    /** Channel columns: the TV and phone screens differ. */
    public final int columns;
    /** The layout setting (is_grid): channel cards in columns, else one column of channel rows. */
    public boolean grid;

    /**
     * Subclasses fix the channel column count: 2 on a phone, 4 on a TV.
     */
    protected CategoryListFragment(int columns) {
        this.columns = columns;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_live, container, false);
        hostActivity = requireActivity();
        wordModel = DeviceHelper.getWordModels(requireContext());
        dataHelper = new PreferencesHelper(requireContext(), 0);
        categoryList = view.findViewById(R.id.recycler_category);
        channelGrid = view.findViewById(R.id.grid_channel);
        categoryList.setLayoutManager(new LinearLayoutManager(requireContext()));
        // Read only here, so a changed layout setting shows once the view is built again.
        grid = dataHelper.preferences.getBoolean("is_grid", false);
        // A span of 1 turns the grid into a single column of rows.
        channelGrid.setLayoutManager(new GridLayoutManager(requireContext(), grid ? columns : 1));
        // The first fill must come after the lists, helper and grid flag are set, because
        // onDataReloaded and selectCategory use all of them.
        onDataReloaded();
        return view;
    }

    /** All, favourites and locked channels first, then the playlist's live categories. */
    @Override
    public void onDataReloaded() {
        // The three fixed entries take indices 0 to 2, so the playlist's own live categories start
        // at index 3.
        categories.clear();
        categories.add(new CategoryModel("all_id", getString(R.string.h6_all)));
        categories.add(new CategoryModel("fav_id", getString(R.string.h6_favorites)));
        categories.add(new CategoryModel("lock_id", getString(R.string.h6_locked_channels)));
        categories.addAll(dataHelper.getCategories("live"));
        // Keeps the selection in range when a reload brings fewer categories. For example, row 7
        // selected with only 5 categories left falls back to 0, the "all" entry.
        if (selectedPosition[0] >= categories.size()) selectedPosition[0] = 0;
        categoryList.setAdapter(new LiveCategoryAdapter(requireContext(), categories, selectedPosition[0], false, false, new ActionHandler(4, this)));
        selectCategory(selectedPosition[0]);
    }

    /** Shows the channels of the category at position and marks its row. */
    public final void selectCategory(int position) {
        selectedPosition[0] = position;
        ((LiveCategoryAdapter) categoryList.getAdapter()).selectedIndex = position;
        categoryList.getAdapter().notifyDataSetChanged();
        // A new adapter is built on every call, so the grid drops its old rows. The channels are
        // queried for the category in the saved live sort.
        ContentAdapter channels = new ContentAdapter(dataHelper.queryChannels(categories.get(position), "", false, dataHelper.getLiveSortType()), this, 1);
        // In list mode the channel row layout replaces the card layout.
        if (!grid) channels.channelLayout = R.layout.item_channel;
        channelGrid.setAdapter(channels);
    }

    /** A long press on a channel: add or remove it as a favourite, lock or unlock it; counts and channels follow. */
    public final boolean editChannel(EPGChannel channel) {
        // A locked channel is listed in "lock_id" only.
        boolean locked = "lock_id".equals(categories.get(selectedPosition[0]).id);
        // The picker answers with the option's index: 0 is the favourite entry and 1 is the lock
        // entry.
        ArrayList<String> options = new ArrayList<>();
        options.add(getString(channel.is_favorite ? R.string.h6_remove_favorite : R.string.h6_add_favorite));
        options.add(getString(locked ? R.string.h6_unlock_channel : R.string.h6_lock_channel));
        OptionPickerDialog.newInstance(requireContext(), options, -1, channel.getName(), option -> {
            // Option 0 flips the favourite flag by channel name. Any other option flips the lock:
            // it unlocks inside "lock_id" and locks everywhere else.
            if (option == 0) dataHelper.setChannelFavorite(channel.getName(), !channel.is_favorite, null);
            else dataHelper.setChannelLocked(channel, !locked);
            // Re-querying the same category makes the change visible. A channel unlocked from
            // "lock_id" drops out of that list at once.
            selectCategory(selectedPosition[0]);
        }).S(getParentFragmentManager(), "fragment_channel");
        // Returning true consumes the long press.
        return true;
    }

    /** Asks for the parent PIN; the right one opens the category at position. */
    public final void openProtectedCategory(int position) {
        FragmentManager manager = getParentFragmentManager();
        // If a PIN dialog is already showing, for example after a repeated press, no second one is
        // opened.
        if (manager.findFragmentByTag("fragment_lock") != null) return;
        LockPinDialog dialog = LockPinDialog.newInstance(dataHelper.getParentPassword());
        // This UnlockAction's kind is not 10, so on the right PIN it calls
        // selectCategory(position) on this fragment.
        dialog.listener = new UnlockAction(this, position, null, 11);
        dialog.S(manager, "fragment_lock");
    }

    /** A focused channel is recorded; a clicked one plays in the stream format of the settings. */
    @Override
    public void onItemSelected(Object item, int position, Boolean clicked) {
        EPGChannel channel = (EPGChannel) item;
        // The focused channel is recorded on both focus and click, so requestContentFocus can
        // return to it.
        focusedPosition[1] = position;
        focusArea = 1;
        if (clicked) playChannel(this, dataHelper, channel);
    }

    /** Plays a channel in the stream format of the settings and records it as recent (also from home and search). */
    public static void playChannel(BaseFragment host, PreferencesHelper dataHelper, EPGChannel channel) {
        // Only "m3u8", in any case, gives an .m3u8 stream. Every other value, including the
        // default, gives .ts.
        String format = dataHelper.preferences.getString("live_stream_format", "");
        // An M3U playlist keeps the channel's own URL. Otherwise the URL is built: server S, user
        // u, password p, stream 42 and format m3u8 give S + "live/u/p/42.m3u8".
        String url = dataHelper.isM3u() ? channel.url : dataHelper.getServerUrl() + "live/" + dataHelper.getUsername() + "/" + dataHelper.getPassword()
                + "/" + channel.getStream_id() + (format.equalsIgnoreCase("m3u8") ? ".m3u8" : ".ts");
        // The channel is added to recents before the player starts.
        dataHelper.addRecent(channel);
        // The TV player is used on a TV and the mobile player elsewhere. Both get the channel name
        // and the URL.
        host.startActivity(new Intent(host.requireContext(), DeviceHelper.isTv(host.requireContext()) ? MoviePlayerActivity.class : MovieMobilePlayerActivity.class).putExtra("name", channel.getName()).putExtra("url", url));
    }

    /** On the channels, left moves between cards (and on to the categories) rather than opening the menu. */
    @Override
    public boolean isNavigationLocked() {
        return focusArea == 1;
    }

    @Override
    public void requestContentFocus() {
        RecyclerView list = focusArea == 1 ? channelGrid : categoryList;
        // No holder comes back when the recorded row is not laid out, for example when it is
        // scrolled away. The whole list then takes focus instead.
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(focusedPosition[focusArea == 1 ? 1 : 0]);
        if (holder != null) holder.itemView.requestFocus();
        else list.requestFocus();
    }
}

/*
 * Builds the settings grid in onCreateView. It loads the words, the preferences and the app info,
 * creates 27 ListItem rows in a fixed order and binds them through an ItemAdapter. The dialog
 * helpers record the shown dialog in dialog and pass this fragment to their listeners, which call
 * back into refreshList or requestContentFocus. refreshList rebuilds these rows and the host
 * activity's menu after a language or flag change. requestContentFocus returns focus to
 * focusedPosition.
 */
package settings;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.m_2;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapters.ItemAdapter;
import app.settings.dialogs.AddPlaylistDialog;
import app.settings.dialogs.ConfirmDialogFragment;
import app.settings.dialogs.OptionPickerDialog;
import iptv.smarters.youtivi.R;
import iptv.smarters.youtivi.app.MyApp;
import iptv.smarters.youtivi.base.BaseFragment;
import iptv.smarters.youtivi.base.ListItem;
import iptv.smarters.youtivi.base.helper.DeviceHelper;
import iptv.smarters.youtivi.base.helper.PreferencesHelper;
import iptv.smarters.youtivi.models.AppInfoModel;
import iptv.smarters.youtivi.models.WordModels;
import iptv.smarters.youtivi.pages.ActionHandler;
import iptv.smarters.youtivi.pages.MainActivity;

import java.util.ArrayList;

/**
 * The settings tab: a two-column grid of ListItem rows (ItemAdapter mode 0) whose clicks and focus
 * go to ActionHandler's settings branch (tag 8). mainActivity is the host, BaseFragment.listener;
 * dialog is the open hide-category or clear-history dialog.
 */
public class SettingsFragment extends BaseFragment {
    /**
     * The row that refreshList marks as selected and that requestContentFocus focuses again.
     */
    public int focusedPosition;
    public WordModels wordModel;
    public PreferencesHelper preferencesHelper;
    public AppInfoModel appInfo;
    public MainActivity mainActivity;
    public AddPlaylistDialog addPlaylistDialog;
    /**
     * Holds the most recently shown hide-category or confirmation dialog. The helpers here only
     * overwrite it.
     */
    public m_2 dialog;
    /**
     * The 27 rows, in the same order as the titles array.
     */
    public ArrayList menuItems;
    public ItemAdapter menuAdapter;
    public RecyclerView recyclerView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_settings, container, false);
        // The host is taken from BaseFragment here. refreshList relies on it being set.
        mainActivity = listener;
        preferencesHelper = new PreferencesHelper(requireContext(), 0);
        wordModel = DeviceHelper.getWordModels(requireContext());
        // The app info is loaded before the static MyApp.appInfo is read.
        MyApp.getInstance(requireContext()).loadAppInfo();
        appInfo = MyApp.appInfo;
        menuItems = buildMenuItems(wordModel);
        menuAdapter = new ItemAdapter(menuItems, new ActionHandler(8, this), 0);
        recyclerView = view.findViewById(R.id.recycler_settings);
        // Two columns: 27 rows fill 13 full pairs and leave one single cell at the end.
        recyclerView.setLayoutManager(new GridLayoutManager(requireContext(), 2));
        recyclerView.setAdapter(menuAdapter);
        return view;
    }

    /** The rows, labelled in the current language; the show/hide rows follow the stored flags. */
    public final ArrayList buildMenuItems(WordModels w) {
        // The three hide flags default to false, which gives the Hide labels. Once a flag is true
        // the label becomes Show.
        SharedPreferences p = preferencesHelper.preferences;
        String[] titles = {w.getAdd_playlist(), w.getChange_playlist(), w.getParent_control(), w.getChange_language(),
                w.getChangeLayout(), w.getLive_sort(), w.getLiveCategorySort(), w.getLive_stream_format(),
                w.getHide_live_category(), w.getHide_vod_category(), w.getHide_series_category(),
                w.getClear_history_channels(), w.getClear_history_movies(), w.getClear_history_series(),
                w.getAllow_protocol(), w.getExternal_player(), w.getAutomatic(), w.getTime_format(),
                w.getSubtitle_settings(), w.getSelect_device_type(), w.getHomeVod(), w.getHomeSeries(),
                p.getBoolean("hide_live", false) ? w.getShow_live() : w.getHide_live(),
                p.getBoolean("hide_vod", false) ? w.getShow_movies() : w.getHide_movies(),
                p.getBoolean("hide_series", false) ? w.getShow_series() : w.getHide_series(),
                w.getUpdate_now(), w.getRate_us()};
        ArrayList list = new ArrayList();
        // A new list is built on every call, so refreshList hands the adapter fresh items.
        for (String title : titles) list.add(new ListItem(title));
        return list;
    }

    /** Relabels the menu and this list (language or flags changed), keeping the focused row. */
    public final void refreshList() {
        // Words are fetched again so a new language shows up. The activity's copy and its menu
        // lists are rebuilt before this fragment's rows.
        wordModel = DeviceHelper.getWordModels(requireContext());
        mainActivity.wordModels = wordModel;
        mainActivity.buildMenuLists();
        menuItems = buildMenuItems(wordModel);
        // The items are swapped in place and the old selection is restored. A full notify follows,
        // because every label may have changed.
        menuAdapter.items = menuItems;
        menuAdapter.selectedPosition = focusedPosition;
        menuAdapter.notifyDataSetChanged();
    }

    @Override
    public void requestContentFocus() {
        // The holder is null when the row is off-screen or not yet laid out. The RecyclerView then
        // takes focus instead.
        RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(focusedPosition);
        if (holder != null) holder.itemView.requestFocus();
        else recyclerView.requestFocus();
    }

    /** Picks the categories of live (0), movies (1) or series (2) to leave out of their tab. */
    public final void showHideCategoryDialog(int type) {
        HideCategoryDialog hideDialog = new HideCategoryDialog();
        hideDialog.fragment = this;
        hideDialog.type = type;
        // The reference is kept so that a later DispatchHolder(…).c() call can close this dialog.
        dialog = hideDialog;
        hideDialog.S(getParentFragmentManager(), "fragment_hide_category");
    }

    /** Asks before emptying the recent channels (0), movies (1) or series (2). */
    public final void showClearHistoryDialog(int type) {
        String title = type == 0 ? wordModel.getClear_history_channels() : type == 1 ? wordModel.getClear_history_movies() : wordModel.getClear_history_series();
        ConfirmDialogFragment confirm = ConfirmDialogFragment.newInstance(title + "?", wordModel.getClear_history_description(), wordModel.getNo(), wordModel.getStr_yes());
        confirm.listener = new ClearHistoryListener(this, type);
        dialog = confirm;
        confirm.S(getParentFragmentManager(), "fragment_clear_history");
    }

    /** Shows (0) or hides (1) the movies (1) or series (2) section of the home tab. */
    public final void openHomeSection(int type) {
        // Defaults to true, so a section counts as shown until stored otherwise. Type 1 means
        // movies and any other type means series. For example, a stored home_vod of false
        // preselects option 1, Hide movies.
        boolean shown = preferencesHelper.preferences.getBoolean(type == 1 ? "home_vod" : "home_series", true);
        ArrayList options = new ArrayList();
        options.add(type == 1 ? wordModel.getShow_movies() : wordModel.getShow_series());
        options.add(type == 1 ? wordModel.getHide_movies() : wordModel.getHide_series());
        OptionPickerDialog.newInstance(requireContext(), options, shown ? 0 : 1, type == 1 ? wordModel.getHomeVod() : wordModel.getHomeSeries(),
                new SettingsCallback(this, type == 1 ? 10 : 11)).S(getParentFragmentManager(), "fragment_home_section");
    }
}

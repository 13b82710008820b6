/*
 * Routes click and focus events from several list screens to the screen object that owns the list.
 * Each ActionHandler holds a fixed integer tag and a target object. onItemAction uses the tag to
 * pick a branch, casts the three arguments and the target to that screen's types, then updates the
 * target's fields or opens a dialog. Most dialog branches share one toggle: find a fragment by its
 * tag in a FragmentManager, remove it if it is present, otherwise build the dialog and pass it
 * that tag. The ConnectDialog built for a playlist click later comes back to this class under tag
 * 3, carrying the activity, position and playlist it was given. Every branch returns null.
 */
package iptv.smarters.youtivi.pages;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.widget.Toast;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import adapters.ItemAdapter;

import callbacks.ActionCallback;

import app.settings.dialogs.AddPlaylistDialog;
import app.settings.dialogs.ColorTarget;
import app.settings.dialogs.ConfirmDialogFragment;
import app.settings.dialogs.ConnectDialog;
import app.settings.dialogs.CustomSortFragment;
import app.settings.dialogs.ExternalPlayerFragment;
import app.settings.dialogs.LanguageDialog;
import app.settings.dialogs.LockPinDialog;
import app.settings.dialogs.OptionPickerDialog;
import app.settings.dialogs.ParentPasswordFragment;
import app.settings.dialogs.PlaylistChoice;
import app.settings.dialogs.UpdateDialog;

import handlers.AddPlaylistHandler;


import iptv.smarters.youtivi.app.MyApp;
import iptv.smarters.youtivi.base.ListItem;
import iptv.smarters.youtivi.base.ProtectedCategories;
import iptv.smarters.youtivi.base.helper.DeviceHelper;
import iptv.smarters.youtivi.base.helper.PreferencesHelper;
import iptv.smarters.youtivi.models.AppInfoModel;
import iptv.smarters.youtivi.models.CastModel;
import iptv.smarters.youtivi.models.CategoryModel;
import iptv.smarters.youtivi.models.EpisodeModel;
import iptv.smarters.youtivi.models.LanguageModel;
import iptv.smarters.youtivi.pages.movie.MovieCreditActivity;
import iptv.smarters.youtivi.pages.playlist.PlaylistActivity;
import iptv.smarters.youtivi.pages.series.SeriesFragment;
import iptv.smarters.youtivi.pages.series.SeriesPlayerActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import listeners.PlaylistDeleteListener;

import livetv.CategoryListFragment;

import lock.LockCallback;

import movies.CastFragment;
import movies.CategoryFragment;

import settings.LanguageListener;
import settings.SettingsCallback;
import settings.SettingsFragment;

import utils.FragmentTransactionUtils;

import utils.AppUtils;

/**
 * Handles item events from lists; tag selects the screen that receives them.
 * The third argument is true for a click and false for a focus change.
 */
public final class ActionHandler implements ActionCallback {
    /**
     * Picks the switch branch in onItemAction. The values 0 through 7 have their own cases, and
     * any other value falls to the settings branch.
     */
    public final int tag;
    /**
     * The screen that receives the event, cast in each branch to the type that branch expects. If
     * the tag and the object do not match, the cast throws ClassCastException when the first event
     * arrives.
     */
    public final Object target;

    /**
     * Stores both values as given; neither is checked here, so a bad pairing only shows up in
     * onItemAction.
     */
    public ActionHandler(int i, Object target) { this.tag = i; this.target = target; }
    /**
     * p0 is the list item, p1 is usually the boxed int position and p2 is the Boolean click flag;
     * case 0 instead reads p1 as a MainAction. Unboxing a null p1 or p2 throws
     * NullPointerException before any branch logic runs.
     */
    @Override public final Object onItemAction(Object p0, Object p1, Serializable p2) {
        switch (tag) {
            // Java tests every case label before default, wherever default is written, so this
            // branch runs only for tags outside 0 through 7.
            default: {  // SettingsFragment
                final ListItem item = (ListItem) p0;
                final int i = (int) p1;
                final boolean clicked = (Boolean) p2;
                final SettingsFragment settingsFragment = (SettingsFragment) target;
                // Recorded for both clicks and focus changes, so the menu rebuilds further down
                // can restore the highlight on the row the user last touched.
                settingsFragment.focusedPosition = i;
                if (clicked) {
                    final String title = item.title;
                    // The clicked row is recognised by its localized title, not by its position.
                    // The first equal string in this else-if chain wins, so two settings with the
                    // same translation both run the earlier action.
                    if (title.equals(settingsFragment.wordModel.getAdd_playlist())) {
                        final FragmentManager supportFragmentManager = settingsFragment.getParentFragmentManager();
                        final FragmentTransaction transaction = supportFragmentManager.beginTransaction();
                        // Toggle: if a fragment with this tag is already attached, the click
                        // removes it; otherwise a new dialog is built. A second click therefore
                        // closes the dialog instead of stacking a duplicate.
                        final Fragment existing = supportFragmentManager.findFragmentByTag("fragment_add");
                        if (existing != null) {
                            FragmentTransactionUtils.removeAndCommit(transaction, existing, null, false);
                        }
                        else {
                            final Context context = settingsFragment.requireContext();
                            // Receives the dialog's result. It is built with the code 17 and a
                            // back reference to the settings fragment.
                            final AddPlaylistHandler addPlaylistHandler = new AddPlaylistHandler(17, settingsFragment);
                            final AddPlaylistDialog addPlaylistDialog = new AddPlaylistDialog();
                            addPlaylistDialog.context = context;
                            addPlaylistDialog.listener = addPlaylistHandler;
                            // -1 is not a valid list index, so the dialog is not tied to any
                            // existing playlist row.
                            addPlaylistDialog.editPosition = -1;
                            // Kept on the fragment so other code in the settings screen can reach
                            // the same dialog instance after it opens.
                            settingsFragment.addPlaylistDialog = addPlaylistDialog;
                            // The tag passed here is the one the lookup above searches for, which
                            // is what lets the next click find this dialog and remove it.
                            addPlaylistDialog.S(supportFragmentManager, "fragment_add");
                        }
                    }
                    else if (title.equals(settingsFragment.wordModel.getParent_control())) {
                        final FragmentManager supportFragmentManager2 = settingsFragment.getParentFragmentManager();
                        final FragmentTransaction transaction2 = supportFragmentManager2.beginTransaction();
                        final Fragment existing2 = supportFragmentManager2.findFragmentByTag("fragment_parent");
                        if (existing2 == null) {
                            // Unlike the other dialogs here, this one is given no fields before it
                            // is handed to the fragment manager.
                            new ParentPasswordFragment().S(supportFragmentManager2, "fragment_parent");
                        }
                        else {
                            FragmentTransactionUtils.removeAndCommit(transaction2, existing2, null, false);
                        }
                    }
                    else if (title.equals(settingsFragment.wordModel.getChange_playlist())) {
                        final Intent intent = new Intent(settingsFragment.requireContext(), PlaylistActivity.class);
                        // If a PlaylistActivity is already in the task, the activities above it
                        // are closed.
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        // Sets the boolean extra is_home to true for the activity that is started.
                        intent.putExtra("is_home", true);
                        settingsFragment.startActivity(intent);
                    }
                    else if (title.equals(settingsFragment.wordModel.getChange_language())) {
                        final Context context2 = settingsFragment.requireContext();
                        // This local helper is used only to find the saved language and its index,
                        // and it may overwrite the saved code with "en".
                        final PreferencesHelper preferencesHelper = new PreferencesHelper(context2, 0);
                        final String languageCode = preferencesHelper.getLanguageCode();
                        final List languageList = preferencesHelper.getLanguages();
                        // Position of the saved language; falls back to English when it is missing
                        int selectedIndex = 0;
                        // Two linear passes over the list. The first looks for the saved code; if
                        // it runs off the end, the second looks for "en", saves "en" when found,
                        // and otherwise leaves the index at 0. For example, with [fr, en, de] and
                        // saved "xx", the first pass ends at 3, the second stops at 1 and stores
                        // "en". Every element must be a LanguageModel, and the saved code must be
                        // non-null because equalsIgnoreCase is called on it.
                        while (true) {
                            if (selectedIndex >= languageList.size()) {
                                selectedIndex = 0;
                                while (true) {
                                    if (selectedIndex >= languageList.size()) {
                                        selectedIndex = 0;
                                        break;
                                    }
                                    if ("en".equalsIgnoreCase(((LanguageModel) languageList.get(selectedIndex)).getCode())) {
                                        preferencesHelper.setLanguageCode("en");
                                        break;
                                    }
                                    ++selectedIndex;
                                }
                                break;
                            }
                            if (languageCode.equalsIgnoreCase(((LanguageModel) languageList.get(selectedIndex)).getCode())) {
                                break;
                            }
                            ++selectedIndex;
                        }
                        // The dialog shows this list, read through the fragment's own helper, but
                        // the index was computed on the local helper's list. The highlighted row
                        // is correct only if both lists come back in the same order.
                        final List languages = settingsFragment.preferencesHelper.getLanguages();
                        final FragmentManager supportFragmentManager3 = settingsFragment.getParentFragmentManager();
                        final FragmentTransaction transaction3 = supportFragmentManager3.beginTransaction();
                        final Fragment existing3 = supportFragmentManager3.findFragmentByTag("fragment_language");
                        // Toggle as above. The dialog gets the list, the starting index and a
                        // listener that holds the same list, so a chosen index can be mapped back
                        // to a LanguageModel.
                        if (existing3 == null) {
                            final Context context3 = settingsFragment.requireContext();
                            // Built with the settings fragment, the code 17 and the language list.
                            final LanguageListener languageListener = new LanguageListener(settingsFragment, 17, languages);
                            final LanguageDialog languageDialog = new LanguageDialog();
                            languageDialog.context = context3;
                            languageDialog.languages = languages;
                            languageDialog.selectedPosition = selectedIndex;
                            languageDialog.listener = languageListener;
                            languageDialog.S(supportFragmentManager3, "fragment_language");
                        }
                        else {
                            FragmentTransactionUtils.removeAndCommit(transaction3, existing3, null, false);
                        }
                    }
                    else if (title.equals(settingsFragment.wordModel.getChangeLayout())) {
                        boolean is_grid = false;
                        // SharedPreferences.getBoolean throws ClassCastException if "is_grid"
                        // holds another type; the catch leaves the value at false, so list layout
                        // is preselected.
                        try {
                            is_grid = settingsFragment.preferencesHelper.preferences.getBoolean("is_grid", false);
                        }
                        catch (Exception ex) {}
                        // The index matches the order of the options added next: 0 is the list
                        // label and 1 is the grid label.
                        final int n4 = (is_grid ? 1 : 0);
                        final ArrayList list = new ArrayList();
                        list.add(settingsFragment.wordModel.getList_layout());
                        list.add(settingsFragment.wordModel.getGrid_layout());
                        final FragmentManager supportFragmentManager4 = settingsFragment.getParentFragmentManager();
                        final FragmentTransaction transaction4 = supportFragmentManager4.beginTransaction();
                        final Fragment existing4 = supportFragmentManager4.findFragmentByTag("fragment_layout");
                        if (existing4 == null) {
                            final Context context4 = settingsFragment.requireContext();
                            final String changeLayout = settingsFragment.wordModel.getChangeLayout();
                            // Each picker in this chain passes its own integer code to
                            // SettingsCallback, and that is the only way one picker's callback
                            // differs from another's here.
                            final SettingsCallback settingsCallback = new SettingsCallback(settingsFragment, 9);
                            OptionPickerDialog.newInstance(context4, list, n4, changeLayout, settingsCallback).S(supportFragmentManager4, "fragment_layout");
                        }
                        else {
                            FragmentTransactionUtils.removeAndCommit(transaction4, existing4, null, false);
                        }
                    }
                    else if (title.equals(settingsFragment.wordModel.getHide_live_category())) {
                        // The argument picks the section: 0 for live, 1 for movies and 2 for
                        // series, the same numbering the clear-history calls below use.
                        settingsFragment.showHideCategoryDialog(0);
                    }
                    else if (title.equals(settingsFragment.wordModel.getHide_vod_category())) {
                        settingsFragment.showHideCategoryDialog(1);
                    }
                    else if (title.equals(settingsFragment.wordModel.getHide_series_category())) {
                        settingsFragment.showHideCategoryDialog(2);
                    }
                    else if (title.equals(settingsFragment.wordModel.getClear_history_channels())) {
                        // Live history is read through the shared PreferencesHelper instance,
                        // while the movie and series checks below use the fragment's own helper.
                        if (!PreferencesHelper.getInstance(settingsFragment.requireContext()).getRecentChannels().isEmpty()) {
                            // The confirmation dialog opens only when there is history to clear.
                            // An empty list shows a short toast instead, and the same rule holds
                            // for movies and series.
                            settingsFragment.showClearHistoryDialog(0);
                        }
                        else {
                            Toast.makeText(settingsFragment.requireContext(), settingsFragment.wordModel.getNo_recently_channels(), Toast.LENGTH_SHORT).show();
                        }
                    }
                    else if (title.equals(settingsFragment.wordModel.getClear_history_movies())) {
                        if (!settingsFragment.preferencesHelper.getRecentMovies().isEmpty()) {
                            settingsFragment.showClearHistoryDialog(1);
                        }
                        else {
                            Toast.makeText(settingsFragment.requireContext(), settingsFragment.wordModel.getNo_recently_movies(), Toast.LENGTH_SHORT).show();
                        }
                    }
                    else if (title.equals(settingsFragment.wordModel.getClear_history_series())) {
                        if (!settingsFragment.preferencesHelper.getRecentSeries().isEmpty()) {
                            settingsFragment.showClearHistoryDialog(2);
                        }
                        else {
                            Toast.makeText(settingsFragment.requireContext(), settingsFragment.wordModel.getNo_recently_series(), Toast.LENGTH_SHORT).show();
                        }
                    }
                    else if (title.equals(settingsFragment.wordModel.getLive_sort())) {
                        // The stored sort type is used as the preselected index, so it must lie in
                        // 0..2 to point at default, A to Z or Z to A in that order.
                        final int n5 = settingsFragment.preferencesHelper.getLiveSortType();
                        final ArrayList list2 = new ArrayList();
                        list2.add(settingsFragment.wordModel.getStringDefault());
                        list2.add(settingsFragment.wordModel.getSort_a_z());
                        list2.add(settingsFragment.wordModel.getSort_z_a());
                        final FragmentManager supportFragmentManager5 = settingsFragment.getParentFragmentManager();
                        final FragmentTransaction transaction5 = supportFragmentManager5.beginTransaction();
                        final Fragment existing5 = supportFragmentManager5.findFragmentByTag("fragment_live_sort");
                        if (existing5 == null) {
                            final Context context5 = settingsFragment.requireContext();
                            final String live_sort = settingsFragment.wordModel.getLive_sort();
                            final SettingsCallback settingsCallback2 = new SettingsCallback(settingsFragment, 8);
                            OptionPickerDialog.newInstance(context5, list2, n5, live_sort, settingsCallback2).S(supportFragmentManager5, "fragment_live_sort");
                        }
                        else {
                            FragmentTransactionUtils.removeAndCommit(transaction5, existing5, null, false);
                        }
                    }
                    else if (title.equals(settingsFragment.wordModel.getLiveCategorySort())) {
                        final FragmentManager supportFragmentManager6 = settingsFragment.getParentFragmentManager();
                        final FragmentTransaction transaction6 = supportFragmentManager6.beginTransaction();
                        // Toggle as above. The custom category order dialog gets only a context
                        // and a callback built with code 4.
                        final Fragment existing6 = supportFragmentManager6.findFragmentByTag("fragment_custom_sort_category");
                        if (existing6 == null) {
                            final Context context6 = settingsFragment.requireContext();
                            final CustomSortFragment customSortFragment = new CustomSortFragment();
                            customSortFragment.context = context6;
                            customSortFragment.adapterCallback = new SettingsCallback(settingsFragment, 4);
                            customSortFragment.S(supportFragmentManager6, "fragment_custom_sort_category");
                        }
                        else {
                            FragmentTransactionUtils.removeAndCommit(transaction6, existing6, null, false);
                        }
                    }
                    else if (title.equals(settingsFragment.wordModel.getLive_stream_format())) {
                        String format;
                        try {
                            // Any failure while reading falls back to "ts", and so does a missing,
                            // null or empty value, so the format is never null after this block.
                            format = settingsFragment.preferencesHelper.preferences.getString("live_stream_format", "");
                            if (format == null || format.isEmpty()) {
                                format = "ts";
                            }
                        }
                        catch (Exception ex) {
                            format = "ts";
                        }
                        int selectedPosition;
                        // Only "ts", in any letter case, selects MPEG at index 0. Every other
                        // stored string selects HLS at index 1; for example, "TS" gives 0 and
                        // "m3u8" gives 1.
                        if (!format.equalsIgnoreCase("ts")) {
                            selectedPosition = 1;
                        }
                        else {
                            selectedPosition = 0;
                        }
                        final ArrayList list3 = new ArrayList();
                        list3.add("MPEG(ts)");
                        list3.add("HLS(m3u8)");
                        final FragmentManager supportFragmentManager7 = settingsFragment.getParentFragmentManager();
                        final FragmentTransaction transaction7 = supportFragmentManager7.beginTransaction();
                        final Fragment existing7 = supportFragmentManager7.findFragmentByTag("fragment_live_format");
                        if (existing7 == null) {
                            final Context context7 = settingsFragment.requireContext();
                            final String live_stream_format = settingsFragment.wordModel.getLive_stream_format();
                            final SettingsCallback settingsCallback3 = new SettingsCallback(settingsFragment, 2);
                            OptionPickerDialog.newInstance(context7, list3, selectedPosition, live_stream_format, settingsCallback3).S(supportFragmentManager7, "fragment_live_format");
                        }
                        else {
                            FragmentTransactionUtils.removeAndCommit(transaction7, existing7, null, false);
                        }
                    }
                    else if (title.equals(settingsFragment.wordModel.getAllow_protocol())) {
                        // The index follows the option order built below: 0 is the deny label and
                        // 1 is the allow label.
                        final boolean allowed = settingsFragment.preferencesHelper.isProtocolAllowed();
                        int selectedPosition2;
                        if (allowed) {
                            selectedPosition2 = 1;
                        }
                        else {
                            selectedPosition2 = 0;
                        }
                        final ArrayList list4 = new ArrayList();
                        list4.add(settingsFragment.wordModel.getDeny());
                        list4.add(settingsFragment.wordModel.getAllow_protocol());
                        final FragmentManager supportFragmentManager8 = settingsFragment.getParentFragmentManager();
                        final FragmentTransaction transaction8 = supportFragmentManager8.beginTransaction();
                        final Fragment existing8 = supportFragmentManager8.findFragmentByTag("fragment_select_player");
                        if (existing8 == null) {
                            final Context context8 = settingsFragment.requireContext();
                            final String allow_protocol = settingsFragment.wordModel.getAllow_protocol();
                            final SettingsCallback settingsCallback4 = new SettingsCallback(settingsFragment, 3);
                            // ExternalPlayerFragment is used as a titled single-choice list here.
                            // Its players field holds the option labels, not player objects, and
                            // the same pattern appears in the next two branches.
                            final ExternalPlayerFragment externalPlayerFragment = new ExternalPlayerFragment();
                            externalPlayerFragment.context = context8;
                            externalPlayerFragment.players = list4;
                            externalPlayerFragment.selectedPosition = selectedPosition2;
                            externalPlayerFragment.playerListener = settingsCallback4;
                            externalPlayerFragment.title = allow_protocol;
                            externalPlayerFragment.S(supportFragmentManager8, "fragment_select_player");
                        }
                        else {
                            FragmentTransactionUtils.removeAndCommit(transaction8, existing8, null, false);
                        }
                    }
                    else if (title.equals(settingsFragment.wordModel.getExternal_player())) {
                        int int1 = 0;
                        try {
                            // If the read throws, the index stays 0, which preselects the default
                            // player. Stored values 1 and 2 preselect the VLC and MX options in
                            // the order added below.
                            int1 = settingsFragment.preferencesHelper.preferences.getInt("external_player", 0);
                        }
                        catch (Exception ex2) {}
                        final ArrayList list5 = new ArrayList();
                        list5.add(settingsFragment.wordModel.getStringDefault());
                        list5.add(settingsFragment.wordModel.getVlc_player());
                        list5.add(settingsFragment.wordModel.getMx_player());
                        final FragmentManager supportFragmentManager9 = settingsFragment.getParentFragmentManager();
                        final FragmentTransaction transaction9 = supportFragmentManager9.beginTransaction();
                        final Fragment existing9 = supportFragmentManager9.findFragmentByTag("fragment_external_player");
                        if (existing9 == null) {
                            final Context context9 = settingsFragment.requireContext();
                            final String external_player = settingsFragment.wordModel.getExternal_player();
                            final SettingsCallback settingsCallback5 = new SettingsCallback(settingsFragment, 7);
                            final ExternalPlayerFragment externalPlayerFragment2 = new ExternalPlayerFragment();
                            externalPlayerFragment2.context = context9;
                            externalPlayerFragment2.players = list5;
                            externalPlayerFragment2.selectedPosition = int1;
                            externalPlayerFragment2.playerListener = settingsCallback5;
                            externalPlayerFragment2.title = external_player;
                            externalPlayerFragment2.S(supportFragmentManager9, "fragment_external_player");
                        }
                        else {
                            FragmentTransactionUtils.removeAndCommit(transaction9, existing9, null, false);
                        }
                    }
                    else if (title.equals(settingsFragment.wordModel.getAutomatic())) {
                        // The stored type is the preselected index into the three choices: every
                        // time, every day and every two days.
                        final int updateType = settingsFragment.preferencesHelper.getAutoUpdateType();
                        final ArrayList list6 = new ArrayList();
                        list6.add(settingsFragment.wordModel.getAuto_update_everytime());
                        list6.add(settingsFragment.wordModel.getAuto_update_everyday());
                        list6.add(settingsFragment.wordModel.getAuto_update_2day());
                        final FragmentManager supportFragmentManager10 = settingsFragment.getParentFragmentManager();
                        final FragmentTransaction transaction10 = supportFragmentManager10.beginTransaction();
                        final Fragment existing10 = supportFragmentManager10.findFragmentByTag("fragment_automation");
                        if (existing10 == null) {
                            final Context context10 = settingsFragment.requireContext();
                            final String automatic = settingsFragment.wordModel.getAutomatic();
                            final SettingsCallback settingsCallback6 = new SettingsCallback(settingsFragment, 6);
                            final ExternalPlayerFragment externalPlayerFragment3 = new ExternalPlayerFragment();
                            externalPlayerFragment3.context = context10;
                            externalPlayerFragment3.players = list6;
                            externalPlayerFragment3.selectedPosition = updateType;
                            externalPlayerFragment3.playerListener = settingsCallback6;
                            externalPlayerFragment3.title = automatic;
                            externalPlayerFragment3.S(supportFragmentManager10, "fragment_automation");
                        }
                        else {
                            FragmentTransactionUtils.removeAndCommit(transaction10, existing10, null, false);
                        }
                    }
                    else if (title.equals(settingsFragment.wordModel.getTime_format())) {
                        // 0 preselects the 12-hour label and 1 the 24-hour label, matching the
                        // order of the options added below.
                        final int int2 = settingsFragment.preferencesHelper.preferences.getInt("time_format", 0);
                        final ArrayList list7 = new ArrayList();
                        list7.add(settingsFragment.wordModel.get_12_hour_format());
                        list7.add(settingsFragment.wordModel.get_24_hour_format());
                        final FragmentManager supportFragmentManager11 = settingsFragment.getParentFragmentManager();
                        final FragmentTransaction transaction11 = supportFragmentManager11.beginTransaction();
                        final Fragment existing11 = supportFragmentManager11.findFragmentByTag("fragment_time_format");
                        if (existing11 == null) {
                            final Context context11 = settingsFragment.requireContext();
                            final String time_format = settingsFragment.wordModel.getTime_format();
                            final SettingsCallback settingsCallback7 = new SettingsCallback(settingsFragment, 5);
                            OptionPickerDialog.newInstance(context11, list7, int2, time_format, settingsCallback7).S(supportFragmentManager11, "fragment_time_format");
                        }
                        else {
                            FragmentTransactionUtils.removeAndCommit(transaction11, existing11, null, false);
                        }
                    }
                    else if (title.equals(settingsFragment.wordModel.getSubtitle_settings())) {
                        final FragmentManager supportFragmentManager12 = settingsFragment.getParentFragmentManager();
                        final FragmentTransaction transaction12 = supportFragmentManager12.beginTransaction();
                        final Fragment existing12 = supportFragmentManager12.findFragmentByTag("fragment_subtitle_setting");
                        if (existing12 == null) {
                            final Context context12 = settingsFragment.requireContext();
                            // The subtitle settings dialog is given only a context before it is
                            // handed to the fragment manager under its tag.
                            final ColorTarget colorTarget = new ColorTarget();
                            colorTarget.context = context12;
                            colorTarget.S(supportFragmentManager12, "fragment_subtitle_setting");
                        }
                        else {
                            FragmentTransactionUtils.removeAndCommit(transaction12, existing12, null, false);
                        }
                    }
                    else if (title.equals(settingsFragment.wordModel.getSelect_device_type())) {
                        boolean is_tv_box;
                        // The flag is true when the device is not detected as a TV.
                        if (!DeviceHelper.isTv(settingsFragment.requireContext())) {
                            is_tv_box = true;
                        }
                        else {
                            is_tv_box = false;
                        }
                        final ArrayList list8 = new ArrayList();
                        list8.add("TV");
                        // When the app is TV-only the list holds just "TV"; otherwise "Mobile"
                        // sits at index 1.
                        if (!AppUtils.isTvOnly()) {
                            list8.add("Mobile");
                        }
                        final FragmentManager supportFragmentManager13 = settingsFragment.getParentFragmentManager();
                        final FragmentTransaction transaction13 = supportFragmentManager13.beginTransaction();
                        final Fragment existing13 = supportFragmentManager13.findFragmentByTag("fragment_device_type");
                        if (existing13 == null) {
                            final Context context13 = settingsFragment.requireContext();
                            // Non-TV devices preselect index 1 and TV devices preselect index 0.
                            final int n6 = (is_tv_box ? 1 : 0);
                            final String select_device_type = settingsFragment.wordModel.getSelect_device_type();
                            final SettingsCallback settingsCallback8 = new SettingsCallback(settingsFragment, 0);
                            OptionPickerDialog.newInstance(context13, list8, n6, select_device_type, settingsCallback8).S(supportFragmentManager13, "fragment_device_type");
                        }
                        else {
                            FragmentTransactionUtils.removeAndCommit(transaction13, existing13, null, false);
                        }
                    }
                    else if (title.equals(settingsFragment.wordModel.getUpdate_now())) {
                        // The first getInstance result is discarded. The static resetAppInfo then
                        // runs before loadAppInfo is called on the instance.
                        MyApp.getInstance(settingsFragment.requireContext());
                        MyApp.resetAppInfo();
                        MyApp.getInstance(settingsFragment.requireContext()).loadAppInfo();
                        final String update = settingsFragment.wordModel.getUpdate();
                        // The comparison below uses the settings fragment's stored appInfo, not a
                        // value returned by loadAppInfo.
                        final AppInfoModel appInfo = settingsFragment.appInfo;
                        // Versions are compared number by number between the dots, so "2.10" is
                        // newer than "2.9" and a missing part counts as 0.
                        final String[] installed = MyApp.appVersion.split("\\.");
                        // With no app info, the installed version is compared with itself, so
                        // every part compares equal and the dialog reports up to date.
                        final String[] server = appInfo == null ? installed : appInfo.getApp_version().split("\\.");
                        int newer = 0;
                        // The loop stops at the first part that differs, and missing parts count
                        // as 0. For example, installed "2.9" against server "2.10" gives
                        // compare(10, 9) = 1 at part 1, so an update is offered. "1.2" against
                        // "1.2.0" stays 0. A part that is not a plain integer makes
                        // Integer.parseInt throw NumberFormatException.
                        for (int part = 0; newer == 0 && part < Math.max(installed.length, server.length); part++) {
                            newer = Integer.compare(part < server.length ? Integer.parseInt(server[part]) : 0, part < installed.length ? Integer.parseInt(installed[part]) : 0);
                        }
                        boolean hasUpdate;
                        String s2;
                        String s3;
                        String s4;
                        // Only a strictly newer server version counts as an update. An equal or
                        // older one gives the up-to-date message with an OK button.
                        if (newer > 0) {
                            final String new_software_update_available = settingsFragment.wordModel.getNew_software_update_available();
                            final String update_now = settingsFragment.wordModel.getUpdate_now();
                            hasUpdate = true;
                            s2 = new_software_update_available;
                            s3 = update_now;
                            s4 = settingsFragment.wordModel.getCancel();
                        }
                        else {
                            final String app_is_up_to_date = settingsFragment.wordModel.getApp_is_up_to_date();
                            final String ok = settingsFragment.wordModel.getOk();
                            hasUpdate = false;
                            s2 = app_is_up_to_date;
                            s3 = ok;
                            s4 = settingsFragment.wordModel.getCancel();
                        }
                        final FragmentManager supportFragmentManager14 = settingsFragment.getParentFragmentManager();
                        final FragmentTransaction transaction14 = supportFragmentManager14.beginTransaction();
                        final Fragment existing14 = supportFragmentManager14.findFragmentByTag("fragment_update");
                        if (existing14 == null) {
                            final UpdateDialog updateDialog = new UpdateDialog();
                            updateDialog.title = update;
                            updateDialog.message = s2;
                            // The dialog receives whether an update exists along with the texts,
                            // and its listener is built with code 1.
                            updateDialog.hasUpdate = hasUpdate;
                            updateDialog.positiveText = s3;
                            updateDialog.negativeText = s4;
                            updateDialog.listener = new SettingsCallback(settingsFragment, 1);
                            updateDialog.S(supportFragmentManager14, "fragment_update");
                        }
                        else {
                            FragmentTransactionUtils.removeAndCommit(transaction14, existing14, null, false);
                        }
                    }
                    else if (title.equals(settingsFragment.wordModel.getRate_us())) {
                        final String packageName = settingsFragment.requireActivity().getPackageName();
                        // The Play Store app is targeted first through setPackage. If
                        // startActivity throws, for example ActivityNotFoundException when no app
                        // handles the intent, the same listing opens through the https URL with no
                        // package set.
                        try {
                            final Uri parse = Uri.parse("market://details?id=" + packageName);
                            final Intent intent2 = new Intent("android.intent.action.VIEW", parse);
                            intent2.setPackage("com.android.vending");
                            settingsFragment.startActivity(intent2);
                        }
                        catch (Exception ex3) {
                            final Uri parse2 = Uri.parse("https://play.google.com/store/apps/details?id=" + packageName);
                            settingsFragment.startActivity(new Intent("android.intent.action.VIEW", parse2));
                        }
                    }
                    else if (title.equalsIgnoreCase(settingsFragment.wordModel.getHomeVod())) {
                        // 1 opens the movies home section and 2 opens the series section.
                        settingsFragment.openHomeSection(1);
                    }
                    else if (title.equalsIgnoreCase(settingsFragment.wordModel.getHomeSeries())) {
                        settingsFragment.openHomeSection(2);
                    }
                    else if (!title.equalsIgnoreCase(settingsFragment.wordModel.getHide_live()) && !title.equalsIgnoreCase(settingsFragment.wordModel.getShow_live())) {
                        if (!title.equalsIgnoreCase(settingsFragment.wordModel.getHide_movies()) && !title.equalsIgnoreCase(settingsFragment.wordModel.getShow_movies())) {
                            if (title.equalsIgnoreCase(settingsFragment.wordModel.getHide_series()) || title.equalsIgnoreCase(settingsFragment.wordModel.getShow_series())) {
                                // The stored flag is true when the Hide label was clicked and
                                // false when the Show label was clicked. For example, clicking the
                                // Show series row writes hide_series = false.
                                final boolean equalsIgnoreCase = title.equalsIgnoreCase(settingsFragment.wordModel.getHide_series());
                                final SharedPreferences.Editor edit = settingsFragment.preferencesHelper.preferences.edit();
                                edit.putBoolean("hide_series", equalsIgnoreCase);
                                // apply updates the in-memory preferences at once and writes to
                                // disk in the background, so the menu rebuild on the next line
                                // already sees the new flag.
                                edit.apply();
                                // The main menu lists are rebuilt first. Then the settings rows
                                // are rebuilt from wordModel and stored in menuItems before they
                                // are given to the adapter.
                                settingsFragment.mainActivity.buildMenuLists();
                                final ArrayList items = settingsFragment.menuItems = settingsFragment.buildMenuItems(settingsFragment.wordModel);
                                final ItemAdapter menuAdapter = settingsFragment.menuAdapter;
                                // With no adapter yet, only the menuItems field changes. Otherwise
                                // the adapter gets the new rows, keeps the highlight at
                                // focusedPosition and redraws.
                                if (menuAdapter != null) {
                                    menuAdapter.items = items;
                                    menuAdapter.selectedPosition = settingsFragment.focusedPosition;
                                    menuAdapter.notifyDataSetChanged();
                                }
                            }
                        }
                        else {
                            // Same steps as the series pair, but the flag is written under the key
                            // hide_vod.
                            final boolean equalsIgnoreCase2 = title.equalsIgnoreCase(settingsFragment.wordModel.getHide_movies());
                            final SharedPreferences.Editor edit2 = settingsFragment.preferencesHelper.preferences.edit();
                            edit2.putBoolean("hide_vod", equalsIgnoreCase2);
                            edit2.apply();
                            settingsFragment.mainActivity.buildMenuLists();
                            final ArrayList items = settingsFragment.menuItems = settingsFragment.buildMenuItems(settingsFragment.wordModel);
                            final ItemAdapter menuAdapter = settingsFragment.menuAdapter;
                            if (menuAdapter != null) {
                                menuAdapter.items = items;
                                menuAdapter.selectedPosition = settingsFragment.focusedPosition;
                                menuAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                    else {
                        final boolean equalsIgnoreCase3 = title.equalsIgnoreCase(settingsFragment.wordModel.getHide_live());
                        final SharedPreferences.Editor edit3 = settingsFragment.preferencesHelper.preferences.edit();
                        // The live pair writes hide_live and then rebuilds the menus in the same
                        // order as the other two pairs.
                        edit3.putBoolean("hide_live", equalsIgnoreCase3);
                        edit3.apply();
                        settingsFragment.mainActivity.buildMenuLists();
                        final ArrayList items = settingsFragment.menuItems = settingsFragment.buildMenuItems(settingsFragment.wordModel);
                        final ItemAdapter menuAdapter = settingsFragment.menuAdapter;
                        if (menuAdapter != null) {
                            menuAdapter.items = items;
                            menuAdapter.selectedPosition = settingsFragment.focusedPosition;
                            menuAdapter.notifyDataSetChanged();
                        }
                    }
                }
                else {
                    // On a focus change, returnToMenu is set for even positions and cleared for
                    // odd ones; positions 0 and 2 set it and 1 clears it.
                    settingsFragment.mainActivity.returnToMenu = i % 2 == 0;
                }
                return null;
            }
            // The item is a playlist entry and p1 is its row.
            case 7: {   // PlaylistActivity
                final AppInfoModel.UrlModel urlModel = (AppInfoModel.UrlModel) p0;
                final int position = (int) p1;
                final boolean clicked = (Boolean) p2;
                final PlaylistActivity playlistActivity = (PlaylistActivity) target;
                if (clicked) {
                    // Stored before either path runs, so selectedPlaylist always holds the last
                    // clicked entry.
                    playlistActivity.selectedPlaylist = urlModel;
                    // An id of "0" connects at once with no menu. Any other id opens the connect,
                    // edit or delete dialog.
                    if (urlModel.getId().equalsIgnoreCase("0")) {
                        playlistActivity.connectPlaylist(playlistActivity.selectedPlaylist);
                    }
                    else {
                        final AppInfoModel.UrlModel selectedPlaylist = playlistActivity.selectedPlaylist;
                        final int playlistPosition = position;
                        final FragmentManager supportFragmentManager15 = playlistActivity.getSupportFragmentManager();
                        final FragmentTransaction transaction15 = supportFragmentManager15.beginTransaction();
                        final Fragment existing15 = supportFragmentManager15.findFragmentByTag("fragment_connect");
                        if (existing15 == null) {
                            final String name = selectedPlaylist.getName();
                            final ConnectDialog connectDialog = new ConnectDialog();
                            connectDialog.activity = playlistActivity;
                            connectDialog.playlistName = name;
                            // PlaylistChoice carries the activity, row and playlist. The tag 3
                            // branch reads them back from connectListener to act on the option
                            // chosen in this dialog.
                            connectDialog.connectListener = new PlaylistChoice(playlistActivity, playlistPosition, selectedPlaylist);
                            connectDialog.S(supportFragmentManager15, "fragment_connect");
                        }
                        else {
                            FragmentTransactionUtils.removeAndCommit(transaction15, existing15, null, false);
                        }
                    }
                }
                else {
                    // A focus change only records the row; nothing is opened.
                    playlistActivity.focusedPosition = position;
                }
                return null;
            }
            case 6: {   // CategoryFragment
                final CategoryModel categoryModel = (CategoryModel) p0;
                final int intValue2 = (int) p1;
                final boolean clicked = (Boolean) p2;
                // The selected and focused positions are the first elements of arrays on the
                // fragment, and this branch reads and writes index 0 only.
                final CategoryFragment categoryFragment = (CategoryFragment) target;
                if (clicked) {
                    // Clicking the category that is already selected does nothing.
                    if (categoryFragment.selectedPosition[0] != intValue2) {
                        // A locked movie category asks for the PIN, built from the stored parent
                        // password, and selectedPosition is not changed on this path. LockCallback
                        // is given the row, the code 13 and the fragment.
                        if (ProtectedCategories.movieLockedIds.contains(categoryModel.getId())) {
                            final FragmentManager supportFragmentManager16 = categoryFragment.getParentFragmentManager();
                            final FragmentTransaction transaction16 = supportFragmentManager16.beginTransaction();
                            final Fragment existing16 = supportFragmentManager16.findFragmentByTag("fragment_lock");
                            if (existing16 == null) {
                                final LockPinDialog lockPinDialog = LockPinDialog.newInstance(categoryFragment.dataHelper.getParentPassword());
                                lockPinDialog.listener = new LockCallback(intValue2, 13, categoryFragment);
                                lockPinDialog.S(supportFragmentManager16, "fragment_lock");
                            }
                            else {
                                FragmentTransactionUtils.removeAndCommit(transaction16, existing16, null, false);
                            }
                        }
                        else {
                            // For an unlocked category, the new position is stored before
                            // loadCategory is called.
                            categoryFragment.selectedPosition[0] = intValue2;
                            categoryFragment.loadCategory();
                        }
                    }
                }
                else {
                    // Focus sets the focused row, sets focusArea to 0 and turns on returnToMenu in
                    // the main activity.
                    categoryFragment.focusedPosition[0] = intValue2;
                    categoryFragment.focusArea = 0;
                    categoryFragment.mainActivity.returnToMenu = true;
                }
                return null;
            }
            case 5: {   // CastFragment
                final CastModel castModel = (CastModel) p0;
                final int intValue3 = (int) p1;
                if ((Boolean) p2) {
                    // Cast entries with an id of 0 or less do nothing when clicked.
                    if (castModel.getId() > 0) {
                        final Intent intent3 = new Intent(((CastFragment) target).requireContext(), MovieCreditActivity.class);
                        intent3.putExtra("person_id", castModel.getId());
                        // The credit screen gets the person id and the movie name, and is started
                        // through creditLauncher rather than startActivity.
                        intent3.putExtra("name", ((CastFragment) target).movie.getName());
                        ((CastFragment) target).creditLauncher.launch(intent3);
                    }
                }
                else {
                    // On a focus change, returnToMenu is turned on only for the first cast entry
                    // at position 0 and off for every other position.
                    final CastFragment castFragment = (CastFragment) target;
                    boolean returnToMenu = false;
                    if (intValue3 == 0) {
                        returnToMenu = true;
                    }
                    ((MainActivity) castFragment.host).returnToMenu = returnToMenu;
                }
                return null;
            }
            case 4: {   // CategoryListFragment
                final CategoryModel categoryModel2 = (CategoryModel) p0;
                final int position = (int) p1;
                final boolean clicked = (Boolean) p2;
                final CategoryListFragment categoryListFragment = (CategoryListFragment) target;
                // Unlike the movie and series category branches, the focused row is recorded for
                // clicks as well as focus changes.
                categoryListFragment.focusedPosition[0] = position;
                if (clicked) {
                    if (categoryListFragment.selectedPosition[0] != position) {
                        // Three paths: an ordinary category is selected directly; the special id
                        // "lock_id" is checked next; and an id in liveLockedIds goes to the
                        // protected route in the final else.
                        if (!ProtectedCategories.liveLockedIds.contains(categoryModel2.getId()) && !categoryModel2.getId().equalsIgnoreCase("lock_id")) {
                            categoryListFragment.selectCategory(position);
                        }
                        else if (categoryModel2.getId().equalsIgnoreCase("lock_id")) {
                            // With locked channels present, the "lock_id" row opens through the
                            // protected route. With none, only selectedPosition moves and a toast
                            // is shown, so clicking that row again is skipped by the check above.
                            if (!categoryListFragment.dataHelper.getLockedChannels().isEmpty()) {
                                categoryListFragment.openProtectedCategory(position);
                            }
                            else {
                                categoryListFragment.selectedPosition[0] = position;
                                Toast.makeText(categoryListFragment.requireContext(), categoryListFragment.wordModel.getStr_no_lock_channels(), Toast.LENGTH_SHORT).show();
                            }
                        }
                        else {
                            categoryListFragment.openProtectedCategory(position);
                        }
                    }
                }
                else {
                    // Focus sets focusArea to 0 and turns on returnToMenu, reaching the main
                    // activity through the hostActivity field.
                    categoryListFragment.focusArea = 0;
                    ((MainActivity) categoryListFragment.hostActivity).returnToMenu = true;
                }
                return null;
            }
            case 3: {   // ConnectDialog
                final ListItem listItem = (ListItem) p0;
                // p1 is the chosen option: 0 connects, 1 edits and 2 deletes, and any other value
                // does nothing. The item and click flag are read but not tested, so the option
                // runs for every event this branch receives.
                final int option = (int) p1;
                final boolean clicked = (Boolean) p2;
                ((ConnectDialog) target).P(false, false);
                // The activity, row and playlist come from the PlaylistChoice built in the tag 7
                // branch, and they are cast back here to their concrete types.
                final PlaylistChoice connectListener = ((ConnectDialog) target).connectListener;
                final int n18 = option;
                final PlaylistActivity playlistActivity2 = (PlaylistActivity) connectListener.activity;
                final int n19 = connectListener.position;
                final AppInfoModel.UrlModel urlModel4 = (AppInfoModel.UrlModel) connectListener.playlist;
                switch (n18) {
                    case 0: {
                        // If the activity was opened as home and the user picks the playlist
                        // already in use, the activity just finishes. For example, isHome true
                        // with currentPosition 2 and row 2 finishes; row 1 stores 1 and connects.
                        if (playlistActivity2.isHome && playlistActivity2.currentPosition == n19) {
                            playlistActivity2.finish();
                        }
                        else {
                            playlistActivity2.currentPosition = n19;
                            playlistActivity2.connectPlaylist(urlModel4);
                        }
                        break;
                    }
                    case 1: {
                        // Playlists whose is_protected field is "1" cannot be edited; a toast is
                        // shown instead.
                        if (urlModel4.getIs_protected().equalsIgnoreCase("1")) {
                            Toast.makeText(playlistActivity2, playlistActivity2.wordModel.getPlaylist_protected(), Toast.LENGTH_SHORT).show();
                        }
                        else {
                            playlistActivity2.editPlaylist(n19);
                        }
                        break;
                    }
                    case 2: {
                        final FragmentManager supportFragmentManager17 = playlistActivity2.getSupportFragmentManager();
                        final FragmentTransaction transaction17 = supportFragmentManager17.beginTransaction();
                        final Fragment existing17 = supportFragmentManager17.findFragmentByTag("fragment_delete");
                        if (existing17 == null) {
                            // The title is the delete text with "?" appended, followed by the
                            // message and the yes and no labels.
                            final ConfirmDialogFragment deleteDialog = ConfirmDialogFragment.newInstance(playlistActivity2.wordModel.getDelete_playlist() + "?", playlistActivity2.wordModel.getWant_delete_playlist(), playlistActivity2.wordModel.getStr_yes(), playlistActivity2.wordModel.getNo());
                            // The listener holds the activity, the dialog itself and the playlist
                            // to delete.
                            deleteDialog.listener = new PlaylistDeleteListener(playlistActivity2, deleteDialog, urlModel4);
                            deleteDialog.S(supportFragmentManager17, "fragment_delete");
                        }
                        else {
                            FragmentTransactionUtils.removeAndCommit(transaction17, existing17, null, false);
                        }
                        break;
                    }
                }
                return null;
            }
            case 2: {   // SeriesPlayerActivity
                final EpisodeModel episodeModel = (EpisodeModel) p0;
                final int intValue4 = (int) p1;
                final boolean clicked = (Boolean) p2;
                final SeriesPlayerActivity seriesPlayerActivity = (SeriesPlayerActivity) target;
                if (clicked) {
                    // Clicking the episode that is already current does nothing.
                    if (seriesPlayerActivity.currentEpisode != intValue4) {
                        // The old player is released first. The assignment inside the call then
                        // updates currentEpisode before playEpisode runs, and the list is
                        // refreshed last.
                        seriesPlayerActivity.releasePlayer();
                        seriesPlayerActivity.playEpisode(seriesPlayerActivity.currentEpisode = intValue4);
                        seriesPlayerActivity.updateEpisodeList();
                    }
                }
                else {
                    seriesPlayerActivity.focusedEpisode = intValue4;
                    // Pending posts of hideControlsRunnable are dropped before
                    // scheduleHideControls is called, so each focus move restarts the controls
                    // timeout instead of adding another.
                    seriesPlayerActivity.handler.removeCallbacks(seriesPlayerActivity.hideControlsRunnable);
                    seriesPlayerActivity.scheduleHideControls();
                }
                return null;
            }
            case 1: {   // SeriesFragment
                final CategoryModel categoryModel3 = (CategoryModel) p0;
                final int intValue5 = (int) p1;
                final boolean clicked = (Boolean) p2;
                final SeriesFragment seriesFragment = (SeriesFragment) target;
                if (clicked) {
                    // Same selection rule as the movie categories but with no lock check: a new
                    // row is stored and then loaded, and the current row is ignored.
                    if (seriesFragment.selectedPosition[0] != intValue5) {
                        seriesFragment.selectedPosition[0] = intValue5;
                        seriesFragment.loadCategory();
                    }
                }
                else {
                    // Focus updates the same three fields as in the movie category branch.
                    seriesFragment.focusedPosition[0] = intValue5;
                    seriesFragment.focusArea = 0;
                    seriesFragment.mainActivity.returnToMenu = true;
                }
                return null;
            }
            case 0: {   // MainActivity
                // The item in p0 is ignored here. p1 is passed on as a MainAction rather than a
                // position, together with the click flag.
                MainActivity.onMenuItemSelected((MainActivity) target, (MainAction) p1, (Boolean) p2);
                return null;
            }
        }
    }
}

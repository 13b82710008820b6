/*
 * Walks the settings tab of MainActivity entry by entry. open builds the activity and stores app
 * info with no playlists, version 9.0 and English and French word sets before showing the settings
 * fragment. click finds a menu row by its title and fires the handler's action as a row click
 * would. Dialogs are then found by fragment tag, and their results are read back through
 * PreferencesHelper or the raw "PREF" preferences. Tests that need the account or a portal start a
 * local HTTP server, point the static ProtectedCategories fields at it, and in finally stop it and
 * reset those statics, since they outlive the test.
 */
package settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import app.settings.dialogs.AddPlaylistDialog;
import app.settings.dialogs.ColorTarget;
import app.settings.dialogs.ConfirmDialogFragment;
import app.settings.dialogs.CustomSortFragment;
import app.settings.dialogs.ExternalPlayerFragment;
import app.settings.dialogs.LanguageDialog;
import app.settings.dialogs.OptionPickerDialog;
import app.settings.dialogs.ParentPasswordFragment;
import app.settings.dialogs.SubtitleColorFragment;
import app.settings.dialogs.UpdateDialog;

import com.sun.net.httpserver.HttpServer;

import io.realm.BaseRealm;

import iptv.smarters.youtivi.R;
import iptv.smarters.youtivi.base.ProtectedCategories;
import iptv.smarters.youtivi.base.ListItem;
import iptv.smarters.youtivi.base.helper.PreferencesHelper;
import iptv.smarters.youtivi.models.AppInfoModel;
import iptv.smarters.youtivi.models.CategoryModel;
import iptv.smarters.youtivi.models.LanguageModel;
import iptv.smarters.youtivi.models.MovieModel;
import iptv.smarters.youtivi.models.WordModels;
import iptv.smarters.youtivi.pages.ActionHandler;
import iptv.smarters.youtivi.pages.MainActivity;
import iptv.smarters.youtivi.pages.playlist.PlaylistActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import iptv.smarters.youtivi.TabFixture;
import stubs.AccountServer;
import stubs.PortalServer;

/** The settings tab, entry by entry, as a user clicks its rows in the running MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTabTest {
    MainActivity activity;
    SettingsFragment settings;
    PreferencesHelper prefs;

    /** The app info a try supplies behind the start's check: no playlist, app version 9.0, two languages. */
    void open() {
        // The activity is set up before the app info exists. The info is then stored both in
        // preferences and on the activity, so the tab builds from it without waiting for a login.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppInfoModel info = new AppInfoModel();
        info.result = new ArrayList<>();
        info.app_version = "9.0";
        WordModels french = new WordModels();
        french.settings = "Paramètres";
        french.rate_us = "Notez-nous";
        // English carries an empty word set and French only two words, which is enough to check
        // that titles are relabelled.
        info.languages = new ArrayList<>(Arrays.asList(new LanguageModel("en", "English", new WordModels()), new LanguageModel("fr", "Français", french)));
        prefs = new PreferencesHelper(RuntimeEnvironment.getApplication(), 0);
        prefs.setAppInfo(info);
        activity.appInfo = info;
        // currentTag chooses the tab that openCurrentTab shows, which is then found by that same
        // tag.
        activity.currentTag = "settings";
        activity.openCurrentTab();
        idle();
        settings = (SettingsFragment) activity.getSupportFragmentManager().findFragmentByTag("settings");
    }

    static void idle() {
        // Runs everything already posted to the main looper without sleeping; tests waiting on a
        // network reply add their own sleeps.
        shadowOf(Looper.getMainLooper()).idle();
    }

    void click(String title) {
        int position = -1;
        // Scans every row and keeps the last title that matches; a title not in the menu leaves
        // position at -1.
        for (int i = 0; i < settings.menuItems.size(); i++) if (((ListItem) settings.menuItems.get(i)).title.equals(title)) position = i;
        ((ActionHandler) settings.menuAdapter.handler).onItemAction(settings.menuItems.get(position), position, Boolean.TRUE);
        idle();
    }

    <T extends Fragment> T dialog(String tag) {
        // Unchecked cast, so the caller's declared type chooses the dialog class; it gives null
        // when no fragment carries the tag.
        return (T) activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    SharedPreferences shared() {
        // The helper's underlying preferences are read directly for keys it has no getter for
        // here.
        return (SharedPreferences) prefs.preferences;
    }

    @Test
    public void focusOnEvenRowSetsReturnToMenu() {
        open();
        ActionHandler handler = (ActionHandler) settings.menuAdapter.handler;
        // Focus on row 2 sets returnToMenu and focus on row 3 clears it, while focusedPosition
        // records the last focused row.
        handler.onItemSelected(settings.menuItems.get(2), 2, Boolean.FALSE);
        assertTrue(activity.returnToMenu);
        handler.onItemSelected(settings.menuItems.get(3), 3, Boolean.FALSE);
        assertFalse(activity.returnToMenu);
        assertEquals(3, settings.focusedPosition);
    }

    @Test
    public void addPlaylistSavesWhereThePlaylistScreenReadsIt() {
        open();
        click("Add playlist");
        AddPlaylistDialog add = dialog("fragment_add");
        // OK with empty fields is refused with a toast, and nothing is saved.
        add.onClick(add.getView().findViewById(R.id.btn_ok));
        assertEquals("Fill in every field", ShadowToast.getTextOfLatestToast());
        add.nameInput.setText("Mine");
        add.urlInput.setText("http://localhost:1/");
        add.onClick(add.getView().findViewById(R.id.btn_ok));
        idle();
        // The new playlist is appended to the stored app info's result list, which is the list
        // PlaylistActivity reads.
        assertEquals("Mine", prefs.getAppInfo().getResult().get(0).getName());
        // These two clicks leave no fragment_add open, so a click while the dialog shows removes
        // it rather than stacking a second one.
        click("Add playlist");
        click("Add playlist");
        assertNull(dialog("fragment_add"));
    }

    @Test
    public void parentPasswordRefusesMistakesAndSavesTheNewOne() throws Exception {
        HttpServer server = AccountServer.start(0, "stubs/data/account.json");
        // Changing the parent password goes through the account login, so its URL is set before
        // the activity exists.
        ProtectedCategories.apiUrl = "http://localhost:" + server.getAddress().getPort() + "/api/login";
        try {
            open();
            click("Parent control");
            ParentPasswordFragment parent = dialog("fragment_parent");
            // A wrong current password is refused first, before the new fields are even compared.
            parent.passwordInput.setText("1234");
            parent.okButton.performClick();
            assertEquals("Wrong password", ShadowToast.getTextOfLatestToast());
            // With the right current password, a confirmation that differs by one digit is
            // refused.
            parent.passwordInput.setText("0000");
            parent.newPasswordInput.setText("4321");
            parent.confirmPasswordInput.setText("4322");
            parent.okButton.performClick();
            assertEquals("The passwords do not match", ShadowToast.getTextOfLatestToast());
            parent.confirmPasswordInput.setText("4321");
            parent.okButton.performClick();
            // The new password is stored once a background request answers, so this polls up to
            // 100 times, about five seconds, for the change.
            for (int i = 0; i < 100 && !"4321".equals(prefs.getParentPassword()); i++) {
                Thread.sleep(50);
                idle();
            }
            assertEquals("4321", prefs.getParentPassword());
            // On success the current-password field is cleared.
            assertEquals("", parent.passwordInput.getText().toString());
        } finally {
            server.stop(0);
        }
    }

    /** The playlists the app saves when it is started again: the account's answer, saved before the expiry check ends the app. */
    List<String> playlistsAfterARestart() throws InterruptedException {
        // An empty app info makes result null, so the loop below can tell when the account's
        // answer has been saved.
        prefs.setAppInfo(new AppInfoModel());
        // The trap is removed in finally. With it, the app's exit at the expiry check comes out as
        // a SecurityException that is caught, and the test run survives.
        TabFixture.trapExit();
        try {
            Robolectric.buildActivity(MainActivity.class).setup();
            // Waits up to 100 times 20 ms for the restarted activity to save the account's
            // playlists.
            for (int i = 0; i < 100 && prefs.getAppInfo().result == null; i++) {
                Thread.sleep(20);
                idle();
            }
        } catch (SecurityException expired) {
        } finally {
            // Cleared on every path, so later code runs without the trap.
            System.setSecurityManager(null);
        }
        List<String> names = new ArrayList<>();
        // Collects names in saved order, so the caller can compare against an ordered list.
        for (AppInfoModel.UrlModel p : prefs.getAppInfo().result) names.add(p.name);
        return names;
    }

    @Test
    public void playlistsAddedEditedAndDeletedStaySoForTheAccount() throws Exception {
        HttpServer server = AccountServer.start(0, "stubs/data/account.json");
        ProtectedCategories.apiUrl = "http://localhost:" + server.getAddress().getPort() + "/api/login";
        try {
            open();
            // Credentials sent with the playlist sync; they are reset to empty in finally.
            ProtectedCategories.apiUsername = ProtectedCategories.apiPassword = "demo";
            // Adds two playlists through the dialog, exactly as a user would.
            for (String name : new String[]{"Rooftop TV", "Old TV"}) {
                click("Add playlist");
                AddPlaylistDialog add = dialog("fragment_add");
                add.nameInput.setText(name);
                add.urlInput.setText("http://localhost:1/");
                add.onClick(add.getView().findViewById(R.id.btn_ok));
                idle();
                Thread.sleep(5);  // a new playlist's id is the time
            }
            // The playlist screen reads the saved list. The last entry, Old TV, is deleted, and
            // the one before it, Rooftop TV, is opened for editing.
            PlaylistActivity screen = Robolectric.buildActivity(PlaylistActivity.class).setup().get();
            int last = screen.appInfo.result.size() - 1;
            screen.deletePlaylist(screen.appInfo.result.get(last));
            screen.editPlaylist(last - 1);
            idle();
            AddPlaylistDialog edit = (AddPlaylistDialog) screen.getSupportFragmentManager().findFragmentByTag("fragment_add");
            edit.nameInput.setText("Rooftop TV HD");
            // OK on the edit dialog saves the renamed playlist in its old place.
            edit.onClick(edit.getView().findViewById(R.id.btn_ok));
            // The account's own two playlists come first, then the edited one, and the deleted one
            // must be gone.
            List<String> expected = Arrays.asList("Home portal", "Family portal", "Rooftop TV HD"), names = null;
            // Restarts repeat up to 20 times with 50 ms pauses, because the changes reach the
            // account asynchronously.
            for (int i = 0; i < 20 && !expected.equals(names = playlistsAfterARestart()); i++) Thread.sleep(50);
            assertEquals(expected, names);
        } finally {
            // Statics are reset even when an assertion fails, so later tests start without
            // credentials.
            ProtectedCategories.apiUsername = ProtectedCategories.apiPassword = "";
            server.stop(0);
        }
    }

    @Test
    public void changePlaylistOpensThePlaylistScreen() {
        open();
        click("Change playlist");
        // Change playlist starts PlaylistActivity with is_home true.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlaylistActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(intent.getBooleanExtra("is_home", false));
    }

    @Test
    public void languagePickSavesAndRelabels() {
        open();
        click("Change language");
        LanguageDialog language = dialog("fragment_language");
        // The dialog opens on English, the first of the two languages.
        assertEquals(0, language.selectedPosition);
        // invoke(1) picks French as if its row were clicked, and idle lets the relabelling run.
        language.invoke(1);
        idle();
        assertEquals("fr", prefs.getLanguageCode());
        assertEquals("Paramètres", activity.wordModels.getSettings());
        // The menu is rebuilt from the French words, so its last row, Rate us, now reads
        // Notez-nous.
        assertTrue(settings.menuItems.toString() != null && ((ListItem) settings.menuItems.get(settings.menuItems.size() - 1)).title.equals("Notez-nous"));
    }

    @Test
    public void optionDialogsOpenOnTheStoredChoiceAndSaveThePick() {
        open();
        click("Change layout");
        OptionPickerDialog layout = dialog("fragment_layout");
        ListView list = layout.getView().findViewById(R.id.list_options);
        // The layout dialog opens with the stored choice checked: row 0 while is_grid is unset.
        // Picking row 1 stores is_grid true.
        assertTrue(list.isItemChecked(0));
        list.performItemClick(null, 1, 1);
        assertTrue(shared().getBoolean("is_grid", false));
        click("External player");
        ExternalPlayerFragment player = dialog("fragment_external_player");
        // Selecting the third player through the adapter's listener and pressing OK stores
        // external_player 2.
        player.adapter.listener.invoke(2);
        player.okButton.performClick();
        assertEquals(2, shared().getInt("external_player", 0));
        click("Device type");
        ((OptionPickerDialog) dialog("fragment_device_type")).onItemClick(null, null, 0, 0);
        assertTrue(iptv.smarters.youtivi.base.helper.DeviceHelper.isTv(activity));
    }

    @Test
    public void customLiveOrderSwapsRowsAndSavesIds() {
        open();
        // Three live categories with ids 1, 2 and 3 give the sort dialog rows to move.
        prefs.saveContent("live_categories", Arrays.asList(new CategoryModel("1", "News"), new CategoryModel("2", "Sport"), new CategoryModel("3", "Kids")));
        click("Live category order");
        CustomSortFragment sort = dialog("fragment_custom_sort_category");
        // The move buttons stay hidden until the selection handler is invoked, which shows them.
        assertEquals(View.GONE, sort.buttonLayout.getVisibility());
        new app.settings.dialogs.ItemSelectionHandler(1, sort).invoke(3);
        assertEquals(View.VISIBLE, sort.buttonLayout.getVisibility());
        // moveTop swaps the selected row with the first. Kids at position 2 trades places with
        // News at 0, so [1, 2, 3] becomes [3, 2, 1].
        sort.selection.setSelectedPosition(2);
        sort.moveTopButton.performClick();
        sort.okButton.performClick();
        idle();
        assertEquals(Arrays.asList("3", "2", "1"), prefs.getCustomCategoryIds());
        // getCategories("live") then follows the saved custom order, so Kids comes first.
        assertEquals("Kids", prefs.getCategories("live").get(0).getName());
    }

    @Test
    public void hiddenCategoriesLeaveTheirTab() {
        open();
        prefs.saveContent("vod_categories", Arrays.asList(new CategoryModel("10", "Action"), new CategoryModel("11", "Drama")));
        click("Hide movie categories");
        HideCategoryDialog hide = dialog("fragment_hide_category");
        // Checking row 1, Drama, and pressing OK hides it, so getCategories("vod") returns only
        // Action.
        hide.listView.setItemChecked(1, true);
        hide.onClick(hide.getView().findViewById(R.id.btn_ok));
        assertEquals(1, prefs.getCategories("vod").size());
        assertEquals("Action", prefs.getCategories("vod").get(0).getName());
    }

    @Test
    public void clearHistoryEmptiesTheListOrToasts() {
        open();
        click("Clear history of movies");
        // With no recent movies, the entry only shows a toast and opens no dialog.
        assertEquals("No recently watched movies", ShadowToast.getTextOfLatestToast());
        MovieModel movie = new MovieModel();
        movie.name = "Film";
        // One recent movie makes the entry open the confirm dialog.
        prefs.addRecent(movie);
        click("Clear history of movies");
        ConfirmDialogFragment confirm = dialog("fragment_clear_history");
        confirm.okButton.performClick();  // "No": DispatchHolder.c() closes it
        idle();
        assertNull(dialog("fragment_clear_history"));
        // Closing with okButton leaves the history untouched.
        assertFalse(prefs.getRecentMovies().isEmpty());
        click("Clear history of movies");
        confirm = dialog("fragment_clear_history");
        // cancelButton is the button that clears the history here.
        confirm.cancelButton.performClick();
        idle();
        assertTrue(prefs.getRecentMovies().isEmpty());
    }

    @Test
    public void subtitleColourIsPickedAndSaved() {
        // Both values are written before open, so the activity starts with a device type of 0 and
        // a yellow subtitle colour.
        RuntimeEnvironment.getApplication().getSharedPreferences("PREF", 0).edit().putInt("device_type", 0).putString("subtitle_color", "#ffff00").commit();
        open();
        click("Subtitle settings");
        ColorTarget target = dialog("fragment_subtitle_setting");
        // Centre on the subtitle settings dialog opens the colour picker fragment_select_color.
        key(target.getDialog(), KeyEvent.KEYCODE_DPAD_CENTER);
        SubtitleColorFragment picker = dialog("fragment_select_color");
        // Focus moves one swatch right, and centre picks it; the final check shows this is colour
        // index 3.
        picker.getDialog().getCurrentFocus().focusSearch(View.FOCUS_RIGHT).requestFocus();
        key(picker.getDialog(), KeyEvent.KEYCODE_DPAD_CENTER);
        // On its way to OK, focus passes a swatch of the bottom row: it only paints the preview; DOWN from there reaches OK.
        picker.getDialog().getCurrentFocus().focusSearch(View.FOCUS_DOWN).requestFocus();
        // The swatch at index 8, passed on the way, only changes the preview colour and does not
        // pick it.
        assertEquals(android.graphics.Color.parseColor(picker.subtitleColors[8]), picker.previewView.getCurrentTextColor());
        key(picker.getDialog(), KeyEvent.KEYCODE_DPAD_DOWN);
        // Centre on OK confirms the picker, and the settings dialog's OK then saves colour index 3
        // as subtitle_color.
        assertTrue(picker.okButton.hasFocus());
        key(picker.getDialog(), KeyEvent.KEYCODE_DPAD_CENTER);
        target.getView().findViewById(R.id.btn_ok).performClick();
        assertEquals(picker.subtitleColors[3], shared().getString("subtitle_color", ""));
    }

    static void key(android.app.Dialog dialog, int code) {
        // Sends a full press, down then up, as a remote does; idle runs what the press posted.
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
        idle();
    }

    @Test
    public void updateNowComparesVersions() {
        open();
        click("Update now");
        UpdateDialog update = dialog("fragment_update");
        // The stored app_version 9.0 is compared with the installed version, and the dialog
        // reports an update with this message.
        assertTrue(update.hasUpdate);
        assertEquals("A new software update is available.", update.message);
    }

    @Test
    public void rateUsOpensTheStorePage() {
        open();
        click("Rate us");
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertTrue(intent.getData().toString().startsWith("market://details?id="));
    }

    @Test
    public void hideLiveRebuildsMenuAndList() {
        open();
        click("Hide live");
        // Hide live stores hide_live true and rebuilds the menu, whose row now reads Show live.
        assertTrue(shared().getBoolean("hide_live", false));
        assertNotNull(settings.menuItems.stream().filter(i -> ((ListItem) i).title.equals("Show live")).findFirst().orElse(null));
        click("Home movies");
        ((OptionPickerDialog) dialog("fragment_home_section")).onItemClick(null, null, 1, 1);
        assertFalse(shared().getBoolean("home_vod", true));
    }

    /** The settings tab of a connected TV. */
    HttpServer connect() throws Exception {
        // Unlike open, this connects a TV to a local portal, so the settings tab is reached
        // through the normal tab switch.
        HttpServer portal = PortalServer.start(0, "stubs/data/portal.json");
        activity = TabFixture.connect(portal, true);
        TabFixture.showTab(activity, "settings");
        settings = (SettingsFragment) activity.currentFragment();
        return portal;
    }

    @Test
    public void rebuildingRowKeepsTheFocus() throws Exception {
        HttpServer portal = connect();
        // Row 22 lies past the first screen, so the list is scrolled first to give it a view
        // holder.
        settings.recyclerView.scrollToPosition(22);
        idle();
        settings.recyclerView.findViewHolderForAdapterPosition(22).itemView.requestFocus();
        // Centre on Hide live toggles it. The row is rebound as Show live and keeps the focus at
        // 22.
        TabFixture.key(activity, KeyEvent.KEYCODE_DPAD_CENTER);
        assertEquals("Show live", ((ListItem) settings.menuItems.get(22)).title);
        assertEquals(22, TabFixture.focused(settings.recyclerView));
        // Later binds of the chosen row, moved away from and back to, leave focus where it is.
        settings.recyclerView.findViewHolderForAdapterPosition(23).itemView.requestFocus();
        // Eleven moves up, then eleven down, make rows rebind on the way, and focus ends back on
        // row 23.
        for (int i = 0; i < 22; i++) {
            settings.recyclerView.getFocusedChild().focusSearch(i < 11 ? View.FOCUS_UP : View.FOCUS_DOWN).requestFocus();
            idle();
        }
        assertEquals(23, TabFixture.focused(settings.recyclerView));
        // Toggling row 22 again restores Hide live.
        settings.recyclerView.findViewHolderForAdapterPosition(22).itemView.requestFocus();
        TabFixture.key(activity, KeyEvent.KEYCODE_DPAD_CENTER);
        assertEquals("Hide live", ((ListItem) settings.menuItems.get(22)).title);
        portal.stop(0);
    }

    @Test
    public void changePlaylistFocusesConnectedOne() throws Exception {
        HttpServer portal = connect();
        // Two playlists are saved, the second pointing at the connected portal.
        AppInfoModel info = new AppInfoModel();
        info.result = new ArrayList<>(Arrays.asList(new AppInfoModel.UrlModel(), TabFixture.playlist(portal)));
        new PreferencesHelper(activity, 0).setAppInfo(info);
        // Row 1 of the settings list starts the playlist screen, which is then built from the
        // recorded intent.
        TabFixture.row(settings.recyclerView, 1).performClick();
        PlaylistActivity screen = Robolectric.buildActivity(PlaylistActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        idle();
        // The screen focuses row 1, the playlist of the connected portal.
        assertEquals(1, TabFixture.focused(screen.playlistView));
        // Centre selects the focused playlist, whose id is "1".
        TabFixture.key(screen, KeyEvent.KEYCODE_DPAD_CENTER);
        assertEquals("1", screen.selectedPlaylist.id);
        portal.stop(0);
    }
}

/*
 * Tests PlaylistActivity, the screen that lists saved playlists and connects to one. setUp starts
 * a local portal server and saves an AppInfoModel through PreferencesHelper, then opens the
 * activity, so every test starts from the same three playlists. All three point at that server:
 * Home with the right password, Wrong with a bad one, and Locked marked protected. Clicks go
 * through row and option, which lay out the recycler views before looking up rows. Connecting runs
 * in the background, so awaitConnect polls until the progress bar hides.
 */
package iptv.smarters.youtivi.pages.playlist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sun.net.httpserver.HttpServer;

import io.realm.BaseRealm;

import iptv.smarters.youtivi.app.MyApp;
import iptv.smarters.youtivi.base.helper.PreferencesHelper;
import iptv.smarters.youtivi.models.AppInfoModel;
import iptv.smarters.youtivi.pages.MainActivity;

import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import stubs.PortalServer;

/** The playlists screen against the portal stand-in: list, click, connect, edit, delete. */
@RunWith(RobolectricTestRunner.class)
public class PlaylistActivityTest {
    HttpServer portal;
    PlaylistActivity activity;

    /**
     * Username is always demo; is_protected is the string "0" or "1".
     */
    static AppInfoModel.UrlModel playlist(String id, String name, String url, String password, String isProtected) {
        AppInfoModel.UrlModel p = new AppInfoModel.UrlModel();
        p.id = id;
        p.name = name;
        p.url = url;
        p.username = "demo";
        p.password = password;
        p.is_protected = isProtected;
        return p;
    }

    @Before
    public void setUp() throws Exception {
        portal = PortalServer.start(0, "stubs/data/portal.json");
        // All three playlists share this URL, built from the server's chosen port and ending with
        // a slash.
        String url = "http://localhost:" + portal.getAddress().getPort() + "/";
        AppInfoModel info = new AppInfoModel();
        info.result = new ArrayList<>();
        info.result.add(playlist("1", "Home", url, "demo123", "0"));
        info.result.add(playlist("2", "Wrong", url, "bad", "0"));
        info.result.add(playlist("3", "Locked", url, "demo123", "1"));
        // The app info is saved before the activity opens, because the list is read from it at
        // start.
        new PreferencesHelper(RuntimeEnvironment.getApplication(), 0).setAppInfo(info);
        activity = open(new Intent());
    }

    @After
    public void tearDown() {
        portal.stop(0);
    }

    PlaylistActivity open(Intent intent) {
        intent.setClass(RuntimeEnvironment.getApplication(), PlaylistActivity.class);
        // setup takes the activity through create, start and resume and makes it visible; the idle
        // afterwards runs anything those steps posted to the main looper.
        ActivityController<PlaylistActivity> controller = Robolectric.buildActivity(PlaylistActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    View row(int position) {
        RecyclerView list = activity.playlistView;
        list.measure(0, 0);
        // The list is laid out at 1000 by 2000 px so view holders exist; a position outside that
        // area gives null and a NullPointerException.
        list.layout(0, 0, 1000, 2000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Clicks a ConnectDialog option (0 connect, 1 edit, 2 delete) of the playlist at position. */
    void option(int position, int option) {
        row(position).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View dialog = activity.getSupportFragmentManager().findFragmentByTag("fragment_connect").getView();
        RecyclerView options = dialog.findViewById(iptv.smarters.youtivi.R.id.recycler_options);
        options.measure(0, 0);
        // The dialog's option list also needs its own measure and layout before its rows can be
        // found.
        options.layout(0, 0, 600, 600);
        options.findViewHolderForAdapterPosition(option).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    void awaitConnect() throws InterruptedException {
        // Waits at most 200 rounds of 25 ms, about 5 s, while the progress bar is visible. If the
        // bar never shows, the loop ends at once; a connect still running after the limit leaves
        // later asserts to fail.
        for (int i = 0; i < 200 && activity.progressBar.getVisibility() == View.VISIBLE; i++) {
            Thread.sleep(25);
            // Each round idles the main looper so results posted back from the background work are
            // handled.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void listShowsNamesUrlsAndFocusMovesFocusedPositionOnly() {
        assertEquals("Home", ((TextView) row(0).findViewById(iptv.smarters.youtivi.R.id.txt_name)).getText().toString());
        assertTrue(((TextView) row(1).findViewById(iptv.smarters.youtivi.R.id.txt_playlist)).getText().toString().startsWith("http://localhost:"));
        assertEquals(View.GONE, row(0).findViewById(iptv.smarters.youtivi.R.id.txt_connected).getVisibility());
        // Focus moves only focusedPosition; selectedPlaylist stays null until a click.
        row(2).requestFocus();
        assertEquals(2, activity.focusedPosition);
        assertNull(activity.selectedPlaylist);
    }

    @Test
    public void clickOpensConnectDialogAndSecondClickClosesIt() {
        row(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("fragment_connect"));
        // A second click on the same row dismisses the dialog instead of opening another one.
        row(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("fragment_connect"));
    }

    @Test
    public void connectFillsStoreAndOpensMain() throws Exception {
        option(0, 0);
        awaitConnect();
        // Five live streams, three series and two catch-up categories are what portal.json yields
        // once stored.
        assertEquals(5, BaseRealm.rows("live_streams").size());
        assertEquals(3, BaseRealm.rows("series").size());
        assertEquals(2, MyApp.catchUpCategories.size());
        assertEquals("demo", new PreferencesHelper(activity, 0).getUsername());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aStartKeepsTheStoredContentWhileAutoUpdateAllowsElseFetchesAgain() throws Exception {
        option(0, 0);
        awaitConnect();
        // With the server stopped, later starts can only work from stored content or fail.
        portal.stop(0);
        // home is the Home playlist, kept from activity.appInfo before the preferences change.
        AppInfoModel.UrlModel home = activity.appInfo.result.get(0);
        SharedPreferences prefs = activity.getSharedPreferences("PREF", 0);
        // No saved app info: the new start's account login fails and only tells so
        prefs.edit().remove("app_info").putInt("auto_update", 1).commit();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.openPlaylist(home);
        // With auto_update 1 the stored content is used, so the loader ends up hidden without a
        // fetch.
        assertEquals(View.GONE, main.findViewById(iptv.smarters.youtivi.R.id.image_loader).getVisibility());
        // With auto_update 0 the playlist is fetched again. Since the server is down, the main
        // activity finishes, which the loop waits up to about 5 s to see.
        prefs.edit().putInt("auto_update", 0).commit();
        main.openPlaylist(home);
        for (int i = 0; i < 200 && !main.isFinishing(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(main.isFinishing());
    }

    @Test
    public void homeShowsConnectedRowAndReconnectingItJustCloses() {
        PreferencesHelper prefs = new PreferencesHelper(activity, 0);
        // Index 2, Locked, is saved as the current playlist before the screen opens in home mode.
        prefs.setPlaylist(prefs.getAppInfo().getResult().get(2));
        activity = open(new Intent().putExtra("is_home", true));
        assertEquals(View.VISIBLE, row(2).findViewById(iptv.smarters.youtivi.R.id.txt_connected).getVisibility());
        assertEquals(2, activity.adapter.selectedPosition);
        // Connecting to the already connected playlist in home mode only closes the screen and
        // starts nothing.
        option(2, 0);
        assertTrue(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void playlistWithIdZeroConnectsAtOnce() throws Exception {
        PreferencesHelper prefs = new PreferencesHelper(activity, 0);
        AppInfoModel info = prefs.getAppInfo();
        // An id of "0" makes a click connect straight away, without the options dialog.
        info.result.get(0).id = "0";
        prefs.setAppInfo(info);
        // The screen is reopened so its list is rebuilt from the changed app info.
        activity = open(new Intent());
        row(0).performClick();
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("fragment_connect"));
        awaitConnect();
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void refusedLoginShowsError() throws Exception {
        // Wrong carries the bad password, so the login is refused and no activity starts.
        option(1, 0);
        awaitConnect();
        assertEquals(activity.wordModel.getLogin_failed(), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void editOpensAddDialogUnlessProtected() {
        // Edit on Locked, which is protected, only toasts and opens no fragment_add.
        option(2, 1);
        assertEquals(activity.wordModel.getPlaylist_protected(), ShadowToast.getTextOfLatestToast());
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("fragment_add"));
        option(0, 1);
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("fragment_add"));
    }

    @Test
    public void deleteAsksAndRemovesOnYesOnly() {
        // Delete asks first, and No keeps all three rows.
        option(1, 2);
        View dialog = activity.getSupportFragmentManager().findFragmentByTag("fragment_delete").getView();
        assertEquals("Do you want to delete this playlist?", ((android.widget.TextView) dialog.findViewById(iptv.smarters.youtivi.R.id.txt_description)).getText().toString());
        dialog.findViewById(iptv.smarters.youtivi.R.id.btn_cancel).performClick();  // "No"
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, activity.adapter.getItemCount());
        option(1, 2);
        dialog = activity.getSupportFragmentManager().findFragmentByTag("fragment_delete").getView();
        dialog.findViewById(iptv.smarters.youtivi.R.id.btn_ok).performClick();  // "Yes"
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, activity.adapter.getItemCount());
        // After index 1 is deleted, Locked moves up to index 1 in the saved app info, so the
        // removal is stored and not only shown.
        assertEquals("Locked", new PreferencesHelper(activity, 0).getAppInfo().getResult().get(1).name);
        assertFalse(activity.getSupportFragmentManager().findFragmentByTag("fragment_delete") != null);
    }
}

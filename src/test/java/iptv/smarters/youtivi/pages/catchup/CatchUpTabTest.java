/*
 * Checks the catch-up tab end to end against a local HTTP server that PortalServer serves from
 * stubs/data/portal.json. setUp starts that server, connects a MainActivity to it through
 * TabFixture and opens the catch_up tab, keeping its CatchUpFragment for the tests; tearDown stops
 * the server. Tests act on rows of the category, channel and listing lists. They use await to wait
 * for listings that load off the main thread. Results are read from the rows' text,
 * MyApp.catchUpCategories, preferences and the next started activity.
 */
package iptv.smarters.youtivi.pages.catchup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static iptv.smarters.youtivi.TabFixture.await;
import static iptv.smarters.youtivi.TabFixture.idle;
import static iptv.smarters.youtivi.TabFixture.row;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;
import epg.CatchUpEpgFragment;
import iptv.smarters.youtivi.R;
import iptv.smarters.youtivi.app.MyApp;
import iptv.smarters.youtivi.models.CatchUpEpg;
import iptv.smarters.youtivi.pages.MainActivity;
import iptv.smarters.youtivi.pages.movie.MoviePlayerActivity;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import iptv.smarters.youtivi.TabFixture;

import stubs.PortalServer;

/** The catch-up tab against the portal stand-in: categories, channels, listings and playing. */
@RunWith(RobolectricTestRunner.class)
public class CatchUpTabTest {
    HttpServer portal;
    MainActivity activity;
    CatchUpFragment tab;

    @Before
    public void setUp() throws Exception {
        portal = PortalServer.start(0, "stubs/data/portal.json");
        activity = TabFixture.connect(portal, true);
        TabFixture.showTab(activity, "catch_up");
        tab = (CatchUpFragment) activity.currentFragment();
    }

    @After
    public void tearDown() {
        // HttpServer.stop(0) closes the server without waiting for open exchanges to finish.
        portal.stop(0);
    }

    static String name(View row) {
        // Reads the txt_name label of a row or of a whole fragment view; it serves for category,
        // channel and header names alike.
        return ((TextView) row.findViewById(R.id.txt_name)).getText().toString();
    }

    static String time(View row) {
        return ((TextView) row.findViewById(R.id.txt_time)).getText().toString();
    }

    @Test
    public void categoriesListTheirArchivedChannels() {
        assertEquals(2, MyApp.catchUpCategories.size());
        assertEquals("News", name(row(tab.categoryList, 0)));
        // The first category is selected on entry, so its channel list already holds its one
        // channel.
        assertEquals(1, tab.channels.size());
        assertEquals("World News 24", name(row(tab.channelList, 0)));
        row(tab.categoryList, 1).performClick();
        assertEquals("Sport One", name(row(tab.channelList, 0)));
        // Focus in the category list sets the activity's returnToMenu flag.
        row(tab.categoryList, 1).requestFocus();
        assertTrue(activity.returnToMenu);
    }

    @Test
    public void focusPreviewsListingsAndClickOpensTheFullList() throws InterruptedException {
        // Focus alone loads the channel's listings into the preview list, and the adapter is set
        // only once they arrive, hence the wait.
        row(tab.channelList, 0).requestFocus();
        await(() -> tab.epgList.getAdapter() != null);
        assertEquals(12, tab.epgList.getAdapter().getItemCount());
        assertEquals(12, tab.epgListings.size());
        assertTrue(time(row(tab.epgList, 0)).matches("\\d\\d:\\d\\d \\S+ - .*"));  // 12-hour, the default time format
        // time_format 1 is written before the full list opens, and that list then shows 24-hour
        // start and end times.
        activity.getSharedPreferences("PREF", 0).edit().putInt("time_format", 1).commit();
        row(tab.channelList, 0).performClick();
        idle();
        CatchUpEpgFragment full = (CatchUpEpgFragment) activity.currentFragment();
        await(() -> full.epgList.getAdapter() != null);
        assertEquals(12, full.epgListings.size());
        assertTrue(time(row(full.epgList, 0)).matches("\\d\\d:\\d\\d - \\d\\d:\\d\\d"));
        assertEquals("World News 24", name(full.getView()));
    }

    @Test
    public void anArchivedProgrammePlaysWithTheStoredPlayer() throws InterruptedException {
        row(tab.channelList, 0).requestFocus();
        await(() -> tab.epgList.getAdapter() != null);
        int archived = 0;
        while (tab.epgListings.get(archived).has_archive != 1) archived++;
        CatchUpEpg programme = tab.epgListings.get(archived);
        row(tab.epgList, archived).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(MoviePlayerActivity.class.getName(), intent.getComponent().getClassName());
        // substring(0, 10) takes the date part of start and substring(11, 16) its hour and minute,
        // with the colon turned into a dash. The URL then ends with the stream id and .ts.
        assertTrue(intent.getStringExtra("url").endsWith("/timeshift/demo/demo123/60/" + programme.start.substring(0, 10) + ":" + programme.start.substring(11, 16).replace(':', '-') + "/101.ts"));
        assertEquals(programme.getTitle(), intent.getStringExtra("name"));
    }

    @Test
    public void listingsStayAfterTabSwitchAndBack() throws InterruptedException {
        row(tab.channelList, 0).requestFocus();
        await(() -> tab.epgList.getAdapter() != null);
        // tab is not re-read after switching away and back, so the same fragment object must still
        // hold its listings.
        TabFixture.showTab(activity, "live_tv");
        TabFixture.showTab(activity, "catch_up");
        assertEquals(12, tab.epgList.getAdapter().getItemCount());
        row(tab.channelList, 0).performClick();
        idle();
        // Back from the full programme list returns to the tab with the preview still filled.
        TabFixture.key(activity, android.view.KeyEvent.KEYCODE_BACK);
        assertEquals(12, tab.epgList.getAdapter().getItemCount());
    }

    @Test
    public void theMenuOpensATabFromTheFullProgrammeList() {
        row(tab.channelList, 0).performClick();
        idle();
        // Menu position 2 is live_tv, in the order checked by MainMenuTest.
        TabFixture.chooseFromMenu(activity, 2);
        assertEquals("live_tv", activity.currentFragment().fragmentTag);
    }

    @Test
    public void reloadShowsTheNewCategoriesAndDropsWhatIsGone() throws Exception {
        row(tab.categoryList, 1).performClick();
        row(tab.channelList, 0).requestFocus();
        await(() -> tab.epgListings.size() == 12);
        // Sport One loses its archive, and with it Sports; Kids' channel gains one.
        HttpServer changed = PortalServer.start(0, Files.writeString(Files.createTempFile("portal", ".json"), Files.readString(Path.of("stubs/data/portal.json"))
                .replace("\"2\", \"tv_archive\": 1", "\"2\", \"tv_archive\": 0").replace("\"3\", \"tv_archive\": 0", "\"3\", \"tv_archive\": 1")).toString());
        // The reload is detected by tab.categories becoming a different list object, not by its
        // contents, so the old reference is kept.
        java.util.List before = tab.categories;
        activity.openPlaylist(TabFixture.playlist(changed));
        await(() -> tab.categories != before);
        assertEquals("Kids", name(row(tab.categoryList, 1)));
        assertEquals("World News 24", name(row(tab.channelList, 0)));
        // The listing preview is emptied after the reload even though the first channel is kept.
        assertEquals(0, tab.epgList.getAdapter().getItemCount());
        changed.stop(0);
    }

    @Test
    public void aStartWithinTheUpdatePeriodBuildsCatchUpFromTheStore() {
        // With auto_update 1 set and the static category list emptied, the Sports row can only
        // come from content the new activity rebuilds from the store.
        activity.getSharedPreferences("PREF", 0).edit().putInt("auto_update", 1).commit();
        MyApp.catchUpCategories = new ArrayList();
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        again.openPlaylist(TabFixture.playlist(portal));
        TabFixture.showTab(again, "catch_up");
        assertEquals("Sports", name(row(((CatchUpFragment) again.currentFragment()).categoryList, 1)));
    }
}

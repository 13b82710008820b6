/*
 * Tests the home screen's recent rows and the search tab against a local portal server. Each test
 * gets a fresh server and activity; setUp connects the demo playlist through PortalLoader and lets
 * the main looper settle, so content is already stored. Tests then add recents or type queries,
 * idle the looper, and lay out the RecyclerView rows by hand to reach a card. The next started
 * activity's extras and the current fragment show what each click did.
 */
package home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sun.net.httpserver.HttpServer;

import io.realm.BaseRealm;

import iptv.smarters.youtivi.base.helper.PreferencesHelper;
import iptv.smarters.youtivi.models.AppInfoModel;
import iptv.smarters.youtivi.pages.MainAction;
import iptv.smarters.youtivi.pages.MainActivity;
import iptv.smarters.youtivi.pages.playlist.PortalLoader;

import java.time.Duration;

import movies.CastFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import search.SearchFragment;

import stubs.PortalServer;

/** Home's recent rows and the search tab, over a playlist connected to the portal stand-in. */
@RunWith(RobolectricTestRunner.class)
public class HomeSearchTest {
    /**
     * Rebuilt by setUp for every test and stopped in tearDown.
     */
    HttpServer portal;
    MainActivity activity;
    PreferencesHelper prefs;

    @Before
    public void setUp() throws Exception {
        portal = PortalServer.start(0, "stubs/data/portal.json");
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppInfoModel.UrlModel playlist = new AppInfoModel.UrlModel();
        playlist.id = "1";
        playlist.url = "http://localhost:" + portal.getAddress().getPort() + "/";
        playlist.username = "demo";
        playlist.password = "demo123";
        // The callback fails the test if the portal refused the connection; idle() below lets the
        // loaded content reach the main thread.
        new PortalLoader(activity, playlist, connected -> assertTrue(connected)).run();
        prefs = new PreferencesHelper(activity, 0);
        idle();
    }

    @After
    public void tearDown() {
        portal.stop(0);
    }

    static void idle() {
        // idleFor advances the looper clock by 200 ms, so posts delayed by up to that long also
        // run, not just those already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    /**
     * A RecyclerView creates view holders only during layout, so the row is measured and laid out
     * at a fixed 2000x400 first; a position that does not fit gives a null holder and a
     * NullPointerException.
     */
    static View card(RecyclerView row, int position) {
        row.measure(0, 0);
        row.layout(0, 0, 2000, 400);
        return row.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void homeShowsTheRecentRowsAndOpensACard() {
        // Third stored live channel and first stored film; the assertions below expect one live
        // card and, with no series added, an empty third row.
        prefs.addRecent(BaseRealm.rows("live_streams").get(2));
        prefs.addRecent(BaseRealm.rows("vod_streams").get(0));
        HomeFragment home = (HomeFragment) activity.currentFragment();
        // Rows are rebuilt only when told the data changed, so adding recents alone would not
        // update them.
        home.onDataReloaded();
        idle();
        assertEquals(1, home.rows[0].getAdapter().getItemCount());
        assertEquals("Live TV", home.labels[0].getText().toString());
        assertEquals("No recently watched series", home.labels[2].getText().toString());
        assertEquals(View.GONE, home.rows[2].getVisibility());

        View channel = card(home.rows[0], 0);
        // The focus listener is called directly; Robolectric gives the view no real focus here.
        channel.getOnFocusChangeListener().onFocusChange(channel, true);
        assertEquals(1.0f, channel.getScaleX(), 0f);
        assertTrue(activity.returnToMenu);
        channel.performClick();
        Intent played = shadowOf(activity).getNextStartedActivity();
        assertEquals("Sport One", played.getStringExtra("name"));

        // The second row's first card is the film added above, and clicking it opens its details
        // fragment in the main frame.
        card(home.rows[1], 0).performClick();
        idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(iptv.smarters.youtivi.R.id.frameLayout) instanceof CastFragment);
    }

    @Test
    public void searchListsMatchesAndSaysWhenNothingMatches() {
        // Opens the search tab as a menu choice would.
        MainActivity.onMenuItemSelected(activity, new MainAction("Search", 0, "search"), true);
        idle();
        SearchFragment search = (SearchFragment) activity.currentFragment();
        // Typing alone runs nothing until the looper idles.
        search.searchView.setText("news");
        idle();
        assertEquals(2, search.rows[0].getAdapter().getItemCount());
        assertEquals(View.GONE, search.rows[1].getVisibility());
        assertEquals(View.GONE, search.emptyView.getVisibility());

        // Clicking a search result also records it in recent channels, as the next assertions
        // show.
        card(search.rows[0], 1).performClick();
        assertEquals("City News", shadowOf(activity).getNextStartedActivity().getStringExtra("name"));
        assertEquals("City News", prefs.getRecentChannels().get(0).name);

        search.searchView.setText("zzz");
        idle();
        assertEquals(View.VISIBLE, search.emptyView.getVisibility());
        assertEquals("No results found", ((TextView) search.emptyView).getText().toString());
    }
}

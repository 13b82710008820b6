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

import app.dispatch.DispatchHolder;
import com.sun.net.httpserver.HttpServer;
import epg.CatchUpEpgFragment;
import iptv.smarters.youtivi.R;
import iptv.smarters.youtivi.app.MyApp;
import iptv.smarters.youtivi.models.CatchUpEpg;
import iptv.smarters.youtivi.models.EPGChannel;
import iptv.smarters.youtivi.pages.MainActivity;
import iptv.smarters.youtivi.pages.movie.MoviePlayerActivity;
import iptv.smarters.youtivi.pages.playlist.PortalApi;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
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
        portal.stop(0);
    }

    static String name(View row) {
        return ((TextView) row.findViewById(R.id.txt_name)).getText().toString();
    }

    @Test
    public void categoriesListTheirArchivedChannels() {
        assertEquals(2, MyApp.catchUpCategories.size());
        assertEquals("News", name(row(tab.categoryList, 0)));
        assertEquals(1, tab.channels.size());
        assertEquals("World News 24", name(row(tab.channelList, 0)));
        row(tab.categoryList, 1).performClick();
        assertEquals("Sport One", name(row(tab.channelList, 0)));
        row(tab.categoryList, 1).requestFocus();
        assertTrue(activity.returnToMenu);
    }

    @Test
    public void focusPreviewsListingsAndClickOpensTheFullList() throws InterruptedException {
        row(tab.channelList, 0).requestFocus();
        await(() -> tab.epgList.getAdapter() != null);
        assertEquals(12, tab.epgList.getAdapter().getItemCount());
        assertEquals(12, tab.epgListings.size());
        row(tab.channelList, 0).performClick();
        idle();
        CatchUpEpgFragment full = (CatchUpEpgFragment) activity.currentFragment();
        await(() -> full.epgList.getAdapter() != null);
        assertEquals(12, full.epgListings.size());
        assertEquals("World News 24", name(full.getView()));
    }

    @Test
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void emptyOrFailedAnswersShowNone() {
        retrofit2.Call call = PortalApi.create("http://localhost/").getEpg("demo", "demo123", "999");
        EPGChannel none = new EPGChannel();
        none.stream_id = "999";
        tab.channel = none;
        new DispatchHolder(2, tab).onFailure(call, new Exception());
        assertEquals(View.VISIBLE, tab.emptyText.getVisibility());
        assertEquals(0, tab.epgList.getAdapter().getItemCount());
        CatchUpEpgFragment full = CatchUpEpgFragment.newInstance(none);
        full.epgListings = null;
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.frameLayout, full).commitNow();
        new DispatchHolder(6, full).onFailure(call, new Exception());
        assertEquals(0, full.epgListings.size());
        assertEquals(View.VISIBLE, full.emptyText.getVisibility());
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
        assertTrue(intent.getStringExtra("url").endsWith("/timeshift/demo/demo123/60/" + programme.start.substring(0, 10) + ":" + programme.start.substring(11, 16).replace(':', '-') + "/101.ts"));
        assertEquals(programme.getTitle(), intent.getStringExtra("name"));
    }

    @Test
    public void listingsStayAfterTabSwitchAndBack() throws InterruptedException {
        row(tab.channelList, 0).requestFocus();
        await(() -> tab.epgList.getAdapter() != null);
        TabFixture.showTab(activity, "live_tv");
        TabFixture.showTab(activity, "catch_up");
        assertEquals(12, tab.epgList.getAdapter().getItemCount());
        row(tab.channelList, 0).performClick();
        idle();
        TabFixture.key(activity, android.view.KeyEvent.KEYCODE_BACK);
        assertEquals(12, tab.epgList.getAdapter().getItemCount());
    }

    @Test
    public void reloadShowsTheNewCategories() throws Exception {
        // Every channel now keeps an archive, Kids' one too.
        HttpServer changed = PortalServer.start(0, Files.writeString(Files.createTempFile("portal", ".json"), Files.readString(Path.of("stubs/data/portal.json")).replace("\"tv_archive\": 0", "\"tv_archive\": 1")).toString());
        activity.openPlaylist(TabFixture.playlist(changed));
        await(() -> tab.categoryList.getAdapter().getItemCount() == 3);
        assertEquals("Kids", name(row(tab.categoryList, 2)));
        changed.stop(0);
    }
}

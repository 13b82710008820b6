package iptv.smarters.youtivi.pages.catchup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.dispatch.DispatchHolder;
import com.sun.net.httpserver.HttpServer;
import epg.CatchUpEpgFragment;
import iptv.smarters.youtivi.R;
import iptv.smarters.youtivi.app.MyApp;
import iptv.smarters.youtivi.models.AppInfoModel;
import iptv.smarters.youtivi.models.CatchUpEpg;
import iptv.smarters.youtivi.models.EPGChannel;
import iptv.smarters.youtivi.pages.MainActivity;
import iptv.smarters.youtivi.pages.movie.MoviePlayerActivity;
import iptv.smarters.youtivi.pages.playlist.PortalApi;
import iptv.smarters.youtivi.pages.playlist.PortalLoader;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.PortalServer;

/** The catch-up tab against the portal stand-in: categories, channels, listings and playing. */
@RunWith(RobolectricTestRunner.class)
public class CatchUpTabTest {
    HttpServer portal;
    MainActivity activity;
    CatchUpFragment tab;

    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    static View row(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static void await(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            idle();
        }
    }

    @Before
    public void setUp() throws Exception {
        portal = PortalServer.start(0, "stubs/data/portal.json");
        RuntimeEnvironment.getApplication().getSharedPreferences("PREF", 0).edit().putInt("device_type", 0).commit();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppInfoModel.UrlModel playlist = new AppInfoModel.UrlModel();
        playlist.id = "1";
        playlist.url = "http://localhost:" + portal.getAddress().getPort() + "/";
        playlist.username = "demo";
        playlist.password = "demo123";
        new PortalLoader(activity, playlist, ok -> assertTrue(ok)).run();
        activity.currentTag = "catch_up";
        activity.openCurrentTab();
        idle();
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
}

/*
 * Drives the live TV tab of a running MainActivity under Robolectric, with a local HTTP portal
 * server that serves a JSON data file. Each test first calls open. open starts the portal, stores
 * the category order and hidden ids, connects through TabFixture and shows the live tab. The test
 * then clicks and focuses rows of the tab's category list and channel grid and reads their labels
 * back. The portal field and the static ProtectedCategories.liveLockedIds list are shared across a
 * test, so tearDown stops the one and empties the other after every test.
 */
package livetv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static iptv.smarters.youtivi.TabFixture.enter;
import static iptv.smarters.youtivi.TabFixture.idle;
import static iptv.smarters.youtivi.TabFixture.pin;
import static iptv.smarters.youtivi.TabFixture.row;

import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import app.settings.dialogs.LockPinDialog;
import com.sun.net.httpserver.HttpServer;
import iptv.smarters.youtivi.R;
import iptv.smarters.youtivi.base.ProtectedCategories;
import iptv.smarters.youtivi.base.helper.PreferencesHelper;
import iptv.smarters.youtivi.models.EPGChannel;
import iptv.smarters.youtivi.pages.MainActivity;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import iptv.smarters.youtivi.TabFixture;

import stubs.PortalServer;

/** The live TV tab against the portal stand-in (categories: All, Favourites, Locked channels, then the portal's). */
@RunWith(RobolectricTestRunner.class)
public class LiveTabTest {
    /**
     * Set by open. tearDown stops whatever server this holds last, so every test must call open
     * before it ends.
     */
    HttpServer portal;
    MainActivity activity;
    /**
     * The shown tab seen through its common type: the layout test expects TvLiveFragment on a TV
     * and MobileLiveFragment on a phone.
     */
    CategoryListFragment tab;

    /** Connects the portal with a device type and the live settings a user would have chosen. */
    void open(boolean tv, int order, String... hidden) throws Exception {
        // Port 0 lets the server take any free port, so each call gets a new server and the old
        // one has to be stopped separately.
        portal = PortalServer.start(0, "stubs/data/portal.json");
        // The order goes into the "PREF" preferences before connecting so the tab reads it when it
        // first builds its list; commit writes it at once rather than in the background.
        RuntimeEnvironment.getApplication().getSharedPreferences("PREF", 0).edit().putInt("live_category_order", order).commit();
        activity = TabFixture.connect(portal, tv);
        // Hidden ids are stored after connecting but before the tab is shown, so the tab's first
        // build already leaves them out; no varargs means nothing is hidden.
        new PreferencesHelper(activity, 0).setHiddenCategories("live", Arrays.asList(hidden));
        TabFixture.showTab(activity, "live_tv");
        tab = (CategoryListFragment) activity.currentFragment();
    }

    @After
    public void tearDown() {
        // Stops the portal at once, with no grace period for open exchanges.
        portal.stop(0);
        // The static list outlives the test, so a fresh empty list keeps one test's locked ids out
        // of the next.
        ProtectedCategories.liveLockedIds = new ArrayList<>();
    }

    String name(int position) {
        // TabFixture.row hands back the laid-out row view, so its txt_name label can be read
        // directly.
        return ((TextView) row(tab.categoryList, position).findViewById(R.id.txt_name)).getText().toString();
    }

    @Test
    public void categoriesInSavedOrderWithoutHiddenOnesAndWithCounts() throws Exception {
        // With order 1 and category id "2" hidden, five rows remain: the three fixed ones, then
        // Kids before News.
        open(true, 1, "2");
        assertEquals(5, tab.categoryList.getAdapter().getItemCount());
        assertEquals("Kids", name(3));
        assertEquals("News", name(4));
        // News has two channels while All, at row 0, counts five.
        assertEquals("2", ((TextView) row(tab.categoryList, 4).findViewById(R.id.txt_count)).getText().toString());
        assertEquals("5", ((TextView) row(tab.categoryList, 0).findViewById(R.id.txt_count)).getText().toString());
        // A fresh tab selects row 0 both in the fragment's selectedPosition and in the adapter's
        // selectedIndex.
        assertTrue(tab.selectedPosition[0] == 0 && ((adapters.LiveCategoryAdapter) tab.categoryList.getAdapter()).selectedIndex == 0);
    }

    @Test
    public void anotherCategoryShowsItsChannelsAndFocusReturnsToMenu() throws Exception {
        open(true, 0);
        // A click on row 4 selects it and loads its two channels into the grid.
        row(tab.categoryList, 4).performClick();
        assertEquals(4, tab.selectedPosition[0]);
        assertEquals(2, tab.channelGrid.getAdapter().getItemCount());
        assertEquals("Sport One", ((TextView) row(tab.channelGrid, 0).findViewById(R.id.txt_name)).getText().toString());
        Object channels = tab.channelGrid.getAdapter();
        row(tab.categoryList, 4).performClick();
        // Clicking the selected row again keeps the same adapter instance, so the grid is not
        // rebuilt.
        assertTrue(channels == tab.channelGrid.getAdapter());
        // Focus alone moves focusedPosition, not selectedPosition. focusArea 0 marks the category
        // list, and focus there sets the activity's returnToMenu flag.
        row(tab.categoryList, 3).requestFocus();
        assertEquals(3, tab.focusedPosition[0]);
        assertEquals(0, tab.focusArea);
        assertTrue(activity.returnToMenu);
    }

    @Test
    public void lockedCategoriesAskThePinAndEmptyLockListIsRefused() throws Exception {
        open(true, 0);
        // With liveLockedIds empty, the Locked channels row only shows a toast and asks no PIN,
        // yet the selection still moves to row 2.
        row(tab.categoryList, 2).performClick();
        assertEquals("No locked channels", ShadowToast.getTextOfLatestToast());
        assertEquals(2, tab.selectedPosition[0]);
        assertNull(pin(activity));
        // One locked id makes the lock list non-empty. The portal category at row 5 then asks for
        // the PIN too.
        ProtectedCategories.liveLockedIds = new ArrayList<>(Arrays.asList("3"));
        row(tab.categoryList, 5).performClick();
        // "1111" is refused and the selection stays on row 2; "0000" is accepted and moves it to
        // row 5.
        enter(pin(activity), "1111");
        assertEquals(2, tab.selectedPosition[0]);
        enter(pin(activity), "0000");
        assertEquals(5, tab.selectedPosition[0]);
        assertEquals("Cartoon Time", ((EPGChannel) ((adapters.ContentAdapter) tab.channelGrid.getAdapter()).items.get(0)).getName());
        // Locking the first channel shown through PreferencesHelper makes the Locked channels row
        // open with exactly one channel after the PIN.
        new PreferencesHelper(activity, 0).setChannelLocked((EPGChannel) ((adapters.ContentAdapter) tab.channelGrid.getAdapter()).items.get(0), true);
        row(tab.categoryList, 2).performClick();
        enter(pin(activity), "0000");
        assertEquals(1, tab.channelGrid.getAdapter().getItemCount());
    }

    @Test
    public void theSameScreenOnATvAndOnAPhoneAsAListOrAGrid() throws Exception {
        // First pass: a TV with is_grid unset, which gives a single-column list without logo
        // views.
        open(true, 0);
        assertTrue(tab instanceof TvLiveFragment);
        // The list layout (the default): one column of channel rows, without logos
        assertEquals(1, ((GridLayoutManager) tab.channelGrid.getLayoutManager()).getSpanCount());
        assertNull(row(tab.channelGrid, 0).findViewById(R.id.image_logo));
        // open overwrites the portal field, so the first server is stopped here; tearDown only
        // reaches the second.
        portal.stop(0);
        // is_grid is set before the second connect, so the phone tab builds a two-column grid
        // whose cards carry logo views.
        RuntimeEnvironment.getApplication().getSharedPreferences("PREF", 0).edit().putBoolean("is_grid", true).commit();
        open(false, 0);
        assertTrue(tab instanceof MobileLiveFragment);
        assertEquals(2, ((GridLayoutManager) tab.channelGrid.getLayoutManager()).getSpanCount());
        assertTrue(row(tab.channelGrid, 0).findViewById(R.id.image_logo) != null);
        // On the phone, row 3 shows World News 24 as its first channel.
        row(tab.categoryList, 3).performClick();
        assertEquals("World News 24", ((TextView) row(tab.channelGrid, 0).findViewById(R.id.txt_name)).getText().toString());
    }

    /** A long press on a channel card, then option 0 (favourite) or 1 (lock). */
    void edit(int card, int option) {
        // The long press opens the options fragment tagged fragment_channel. idle lets it attach
        // before its list is looked up.
        row(tab.channelGrid, card).performLongClick();
        idle();
        ((ListView) activity.getSupportFragmentManager().findFragmentByTag("fragment_channel").getView().findViewById(R.id.list_options)).performItemClick(null, option, option);
        // A second idle lets the chosen action reach the counts and the grid before the caller
        // asserts.
        idle();
    }

    @Test
    public void longPressMarksFavouritesAndLocks() throws Exception {
        open(false, 0);
        // Cards 0 and 1 are favourited and card 2 is locked, so the Favourites row counts 2.
        edit(0, 0);
        edit(1, 0);
        edit(2, 1);
        assertEquals("2", ((TextView) row(tab.categoryList, 1).findViewById(R.id.txt_count)).getText().toString());
        row(tab.categoryList, 1).performClick();
        assertEquals(2, tab.channelGrid.getAdapter().getItemCount());
        // Unfavouriting card 1 while Favourites is shown drops it from the grid at once, leaving
        // one.
        edit(1, 0);
        assertEquals(1, tab.channelGrid.getAdapter().getItemCount());
        row(tab.categoryList, 2).performClick();
        // The first PIN is refused and the second accepted, so the Locked channels row shows the
        // one locked card.
        enter(pin(activity), "1111");
        enter(pin(activity), "0000");
        assertEquals(1, tab.channelGrid.getAdapter().getItemCount());
        // Option 1 on the locked card toggles the lock off, so the Locked channels grid empties.
        edit(0, 1);
        assertEquals(0, tab.channelGrid.getAdapter().getItemCount());
    }
}

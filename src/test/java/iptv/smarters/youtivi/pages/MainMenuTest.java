/*
 * Exercises MainActivity's menu on both layouts and supplies helpers that other tests in this
 * package reuse. start writes device_type (0 for TV, 1 for phone) and hide_live into the PREF
 * preferences before building the activity, because the activity reads them during setup. idle
 * then advances the main looper so posted fragment transactions settle. Tests read the menu state
 * through the adapters' items and selectedTag, menuOpen, the recycler views' visibility and
 * currentFragment.
 */
package iptv.smarters.youtivi.pages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.settings.dialogs.ConfirmDialogFragment;

import home.HomeFragment;

import iptv.smarters.youtivi.app.MyApp;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import search.SearchFragment;
import settings.SettingsFragment;

/** The main screen's menu: lists, tabs, drawer, dialogs and edge keys, on a phone and a TV. */
@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {

    static MainActivity start(boolean tv, boolean hideLive) {
        // commit is synchronous, unlike apply, so the values are on disk before the activity reads
        // them in setup.
        RuntimeEnvironment.getApplication().getSharedPreferences("PREF", 0).edit()
                .putInt("device_type", tv ? 0 : 1).putBoolean("hide_live", hideLive).commit();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return activity;
    }

    static void idle() {
        // Runs main-looper tasks due within the next 200 ms of the paused clock; anything posted
        // with a longer delay stays queued.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    static List<String> tags(MenuAdapter adapter) {
        List<String> tags = new ArrayList<>();
        // items holds plain objects, so each is cast to MainAction; a non-MainAction item would
        // throw ClassCastException.
        for (Object action : adapter.items) tags.add(((MainAction) action).tag);
        return tags;
    }

    static void click(RecyclerView list, int position) {
        // RecyclerView creates view holders only after layout, so the list is measured and laid
        // out at 400 by 2000 px first. For a position that does not fit in that height,
        // findViewHolderForAdapterPosition returns null and the click throws.
        list.measure(0, 0);
        list.layout(0, 0, 400, 2000);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    static boolean key(MainActivity activity, int code) {
        // Only the ACTION_DOWN event is sent; the return value tells whether the activity consumed
        // the key.
        return activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
    }

    @Test
    public void phoneStartsOnHomeAndTheIconStripOpensTabs() {
        MainActivity activity = start(false, false);
        // The side menu holds all ten actions in this order, while the icon strip keeps only the
        // six tabs, so icon position 5 is settings.
        assertEquals(List.of("search", "home", "live_tv", "films", "series", "catch_up", "settings", "reload", "account", "exit"), tags(activity.menuAdapter));
        assertEquals(List.of("home", "live_tv", "films", "series", "catch_up", "settings"), tags(activity.iconAdapter));
        assertTrue(activity.currentFragment() instanceof HomeFragment);

        click(activity.iconRecyclerView, 5);
        assertTrue(activity.currentFragment() instanceof SettingsFragment);
        assertEquals("settings", activity.iconAdapter.selectedTag);
    }

    @Test
    public void tvDrawerOpensOnBackAndAMenuClickOpensTheTabAndClosesIt() {
        MainActivity activity = start(true, false);
        // On TV, back on the home tab is consumed and opens the drawer instead of leaving the
        // activity.
        assertTrue(key(activity, KeyEvent.KEYCODE_BACK));
        idle();
        assertTrue(activity.menuOpen);
        assertEquals(View.VISIBLE, activity.menuRecyclerView.getVisibility());
        assertEquals("home", activity.menuAdapter.selectedTag);

        // Drawer position 0 is search, following the order checked in the phone test.
        click(activity.menuRecyclerView, 0);
        assertTrue(activity.currentFragment() instanceof SearchFragment);
        assertFalse(activity.menuOpen);
        assertEquals(View.GONE, activity.menuRecyclerView.getVisibility());
        assertEquals(View.VISIBLE, activity.iconRecyclerView.getVisibility());
        assertEquals("search", activity.menuAdapter.selectedTag);
    }

    @Test
    public void edgeKeysStopAtTheTopAndRightClosesTheMenu() {
        MainActivity activity = start(true, false);
        activity.toggleMenu();
        idle();
        // With the first drawer item selected, DPAD_UP at the top edge is still consumed, and
        // DPAD_RIGHT then closes the drawer.
        MainActivity.onMenuItemSelected(activity, (MainAction) activity.menuAdapter.items.get(0), false);
        assertTrue(key(activity, KeyEvent.KEYCODE_DPAD_UP));
        assertTrue(key(activity, KeyEvent.KEYCODE_DPAD_RIGHT));
        idle();
        assertFalse(activity.menuOpen);
        assertEquals(View.GONE, activity.menuRecyclerView.getVisibility());
    }

    @Test
    public void accountAndExitDialogsOpenAndASecondCallClosesThem() {
        MainActivity activity = start(false, false);
        // showAccount toggles: calling it while fragment_account is shown removes that fragment.
        activity.showAccount();
        idle();
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("fragment_account"));
        activity.showAccount();
        idle();
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("fragment_account"));

        activity.showExitDialog();
        idle();
        ConfirmDialogFragment exit = (ConfirmDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("fragment_exit");
        // "No" closes the dialog and the app stays, with the menu open again
        exit.cancelButton.performClick();
        idle();
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("fragment_exit"));
        assertTrue(activity.menuOpen);
        assertFalse(activity.isFinishing());
    }

    @Test
    public void hideLiveHidesCatchUpAndAnEmptyCatchUpOnlyToasts() {
        // Setting hide_live to true drops both live_tv and catch_up from the menu.
        MainActivity activity = start(false, true);
        assertFalse(tags(activity.menuAdapter).contains("live_tv"));
        assertFalse(tags(activity.menuAdapter).contains("catch_up"));

        // MyApp.catchUpCategories is static and outlives each activity, so it is cleared here to
        // force the empty case.
        MyApp.catchUpCategories.clear();
        MainActivity.onMenuItemSelected(activity, new MainAction("Catch up", 0, "catch_up"), true);
        assertEquals("No Catch up categories", ShadowToast.getTextOfLatestToast());
        // currentTag staying on home shows that the empty catch-up selection only toasts and does
        // not switch tab.
        assertEquals("home", activity.currentTag);
    }
}

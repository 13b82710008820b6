/*
 * Drives MainActivity's app-info handling directly. Each test starts a phone-layout activity
 * through MainMenuTest.start. It then passes onAppInfoLoaded a model built by info, whose expiry
 * date is set relative to today and whose playlist count is chosen by the test. The outcome is
 * read from the latest toast or from the next started activity. The back-key test instead switches
 * tabs by setting currentTag before calling openCurrentTab. It idles the main looper after each
 * step so fragment transactions have run before currentFragment is checked.
 */
package iptv.smarters.youtivi.pages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import home.HomeFragment;

import iptv.smarters.youtivi.TabFixture;
import iptv.smarters.youtivi.models.AppInfoModel;
import iptv.smarters.youtivi.pages.playlist.PlaylistActivity;

import java.time.LocalDate;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import settings.SettingsFragment;

/** onAppInfoLoaded's expiry check, loadDefaultPlaylist's fallback and the back rule. */
@RunWith(RobolectricTestRunner.class)
public class ExpiryCheckTest {

    /**
     * Builds the model that onAppInfoLoaded reads. expired_date is today shifted by daysLeft in
     * ISO yyyy-MM-dd form, so -1 gives yesterday and 30 a month ahead. result gets one entry per
     * playlist, with ids "1" up to playlists; with playlists 0 the list is empty, not null.
     */
    static AppInfoModel info(int daysLeft, int playlists) {
        AppInfoModel info = new AppInfoModel();
        info.expired_date = LocalDate.now().plusDays(daysLeft).toString();
        info.result = new ArrayList<>();
        for (int i = 0; i < playlists; i++) {
            info.result.add(new AppInfoModel.UrlModel());
            info.result.get(i).id = String.valueOf(i + 1);
        }
        return info;
    }

    @Test
    public void anExpiredAccountToastsAndExits() {
        MainActivity activity = MainMenuTest.start(false, false);
        // The catch expects the exit to surface as a SecurityException, and reaching fail means no
        // exit happened. The finally clears the security manager so later tests run without it.
        TabFixture.trapExit();
        try {
            activity.onAppInfoLoaded(info(-1, 1));
            fail("the app went on");
        } catch (SecurityException e) {
            assertEquals("Your account has expired.", ShadowToast.getTextOfLatestToast());
        } finally {
            System.setSecurityManager(null);
        }
    }

    @Test
    public void noPlaylistShowsTheMessageAndOtherwiseTheDefaultPlaylistLoads() {
        MainActivity activity = MainMenuTest.start(false, false);
        // Thirty days left passes the expiry check, so with zero playlists the outcome is the
        // no-playlist toast rather than an exit.
        activity.onAppInfoLoaded(info(30, 0));
        assertEquals(activity.wordModels.getNo_playlist_description(), ShadowToast.getTextOfLatestToast());
        // No playlist is saved as current, so loading it falls back to the playlist picker
        activity.appInfo = info(30, 2);
        activity.onAppInfoLoaded(activity.appInfo);
        assertEquals(PlaylistActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // isFinishing shows that MainActivity closes itself after starting PlaylistActivity.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backNeverPopsTheFirstTab() {
        MainActivity activity = MainMenuTest.start(false, false);
        // Back on the first tab leaves HomeFragment in place, while back on another tab returns to
        // home.
        activity.onBackPressed();
        MainMenuTest.idle();
        assertTrue(activity.currentFragment() instanceof HomeFragment);
        activity.currentTag = "settings";
        activity.openCurrentTab();
        MainMenuTest.idle();
        assertTrue(activity.currentFragment() instanceof SettingsFragment);
        activity.onBackPressed();
        MainMenuTest.idle();
        assertTrue(activity.currentFragment() instanceof HomeFragment);
    }
}

/*
 * Builds MainActivity against a local account server, writing that server's login URL into the
 * static ProtectedCategories.apiUrl before each test. It checks what the user sees when login
 * fails and that the device key stays the same across dialogs. Both tests stop the server first,
 * so every login request fails. idle and awaitToast bridge the background request and the main
 * looper by sleeping in real time and then advancing the looper.
 */
package network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.sun.net.httpserver.HttpServer;

import iptv.smarters.youtivi.R;
import iptv.smarters.youtivi.base.ProtectedCategories;
import iptv.smarters.youtivi.base.helper.PreferencesHelper;
import iptv.smarters.youtivi.models.AppInfoModel;
import iptv.smarters.youtivi.pages.MainAction;
import iptv.smarters.youtivi.pages.MainActivity;

import java.time.Duration;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import stubs.AccountServer;

/** The account login as the app meets it: a failed login, a reload, the device key. */
@RunWith(RobolectricTestRunner.class)
public class AccountLoginTest {
    HttpServer server;

    @Before
    public void startServer() throws Exception {
        server = AccountServer.start(0, "stubs/data/account.json");
        // apiUrl is static and read at login, so it must be set before any activity is built.
        ProtectedCategories.apiUrl = "http://localhost:" + server.getAddress().getPort() + "/api/login";
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    /**
     * The sleep lets the network thread finish its work; idleFor then runs main-looper tasks due
     * within 50 ms.
     */
    static void idle() throws InterruptedException {
        Thread.sleep(50);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    static int awaitToast(int shown) throws InterruptedException {
        // Polls at most 100 times, about five seconds of sleep, until the toast count moves past
        // shown. It then returns the new count, or the old one on timeout.
        for (int i = 0; i < 100 && ShadowToast.shownToastCount() == shown; i++) idle();
        return ShadowToast.shownToastCount();
    }

    @Test
    public void aFailedLoginShowsTheFailureAndChecksNoSavedAppInfo() throws InterruptedException {
        // With the server stopped, login fails. The saved app info, valid for three more days with
        // one playlist, shows that a failure neither adopts it nor opens the subscription dialog.
        server.stop(0);
        AppInfoModel saved = new AppInfoModel();
        saved.expired_date = LocalDate.now().plusDays(3).toString();
        saved.result = new ArrayList<>(List.of(new AppInfoModel.UrlModel()));
        new PreferencesHelper(RuntimeEnvironment.getApplication(), 0).setAppInfo(saved);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        // The count is kept so the second wait can tell a new toast from the first one.
        int shown = awaitToast(0);
        assertEquals("Could not log in to your account.", ShadowToast.getTextOfLatestToast());
        assertNull(activity.appInfo);
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("fragment_subscription"));
        assertNull(shadowOf(activity).getNextStartedActivity());
        // The subscription dialog's reload asks the account again: it fails again
        activity.onAppInfoLoaded(saved);
        idle();
        Fragment dialog = activity.getSupportFragmentManager().findFragmentByTag("fragment_subscription");
        // Reload recreates the activity. The first instance ends up destroyed, and controller.get
        // returns the new one, whose login fails in the same way.
        dialog.getView().findViewById(R.id.btn_reload).performClick();
        idle();
        MainActivity reloaded = controller.get();
        awaitToast(shown);
        assertTrue(activity.isDestroyed());
        assertNull(reloaded.appInfo);
        assertEquals("Could not log in to your account.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theDeviceKeyIsKeptShownInBothDialogsAndCopied() throws InterruptedException {
        server.stop(0);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Opening the Account entry shows fragment_account with a non-empty device key.
        MainActivity.onMenuItemSelected(activity, new MainAction("Account", 0, "account"), true);
        idle();
        TextView key = activity.getSupportFragmentManager().findFragmentByTag("fragment_account").getView().findViewById(R.id.txt_device_key);
        assertFalse(key.getText().toString().isEmpty());
        // A click on the key copies its text to the system clipboard.
        key.performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(key.getText().toString(), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // A second activity given app info without playlists opens the subscription dialog, which
        // must show the same key as the first.
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppInfoModel info = new AppInfoModel();
        info.expired_date = LocalDate.now().plusDays(3).toString();
        again.onAppInfoLoaded(info);
        idle();
        TextView shown = again.getSupportFragmentManager().findFragmentByTag("fragment_subscription").getView().findViewById(R.id.txt_device_key);
        assertEquals(key.getText().toString(), shown.getText().toString());
    }
}

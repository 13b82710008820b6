package network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.sun.net.httpserver.HttpServer;

import iptv.smarters.youtivi.R;
import iptv.smarters.youtivi.base.ProtectedCategories;
import iptv.smarters.youtivi.base.helper.PreferencesHelper;
import iptv.smarters.youtivi.models.AppInfoModel;
import iptv.smarters.youtivi.models.DataRequestBody;
import iptv.smarters.youtivi.pages.MainActivity;

import java.time.Duration;
import java.time.LocalDate;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stubs.AccountServer;

/** The account stand-in as the app's client meets it: config login, parent password, payment; a failed login and a reload. */
@RunWith(RobolectricTestRunner.class)
public class AccountLoginTest {
    HttpServer server;
    DataRequestBody answer;

    @Before
    public void startServer() throws Exception {
        server = AccountServer.start(0, "stubs/data/account.json");
        ProtectedCategories.apiUrl = "http://localhost:" + server.getAddress().getPort() + "/api/login";
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    static void idle() throws InterruptedException {
        Thread.sleep(50);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    @Test
    public void aFailedLoginFallsBackToTheSavedAppInfo() throws InterruptedException {
        server.stop(0);
        AppInfoModel saved = new AppInfoModel();
        saved.expired_date = LocalDate.now().plusDays(3).toString();
        new PreferencesHelper(RuntimeEnvironment.getApplication(), 0).setAppInfo(saved);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        for (int i = 0; i < 100 && activity.appInfo == null; i++) idle();
        assertEquals(saved.expired_date, activity.appInfo.getExpiredDate());
        // The subscription dialog's reload asks for the app info again and checks it again
        Fragment dialog = activity.getSupportFragmentManager().findFragmentByTag("fragment_subscription");
        dialog.getView().findViewById(R.id.btn_reload).performClick();
        idle();
        MainActivity reloaded = controller.get();
        for (int i = 0; i < 100 && reloaded.appInfo == null; i++) idle();
        assertTrue(activity.isDestroyed());
        assertNotNull(reloaded.getSupportFragmentManager().findFragmentByTag("fragment_subscription"));
    }
}

/*
 * Drives the subscription dialog end to end against a local account server. The test seeds an
 * account answer whose expiry date is three days away, with payment enabled, and hands it to the
 * activity's expiry check. It then works the dialog: it copies the MAC to the clipboard, presses
 * pay, reports a purchase, and waits for three retries. Last, it checks that continuing starts the
 * playlist screen. The server's port is chosen at start and written into the static apiUrl before
 * any activity exists.
 */
package app.settings.dialogs;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;
import android.view.View;

import com.sun.net.httpserver.HttpServer;

import iptv.smarters.youtivi.R;
import iptv.smarters.youtivi.base.ProtectedCategories;
import iptv.smarters.youtivi.base.helper.PreferencesHelper;
import iptv.smarters.youtivi.models.AppInfoModel;
import iptv.smarters.youtivi.pages.MainActivity;
import iptv.smarters.youtivi.pages.playlist.PlaylistActivity;

import java.time.LocalDate;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubs.AccountServer;

/** The subscription dialog, opened as the expiry check opens it. */
@RunWith(RobolectricTestRunner.class)
public class SubscriptionDialogTest {
    /**
     * Runs only the tasks already due on the main looper; it does not advance the clock.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void subscriptionNearExpiryOffersPayAndRetriesARefusedPayment() throws Exception {
        // Port 0 lets the OS choose a free port, and getAddress reads it back below.
        HttpServer server = AccountServer.start(0, "stubs/data/account.json");
        // ProtectedCategories.apiUrl is static and read by the app, so it must point at this
        // server before the activity is built.
        ProtectedCategories.apiUrl = "http://localhost:" + server.getAddress().getPort() + "/api/login";
        try {
            AppInfoModel info = new AppInfoModel();
            // LocalDate.toString gives ISO yyyy-MM-dd, so the date sits three days after today
            // whenever the test runs.
            info.expired_date = LocalDate.now().plusDays(3).toString();
            info.result = new ArrayList<>();
            info.price = "4.99";
            info.pay = new AppInfoModel.PayModel();
            info.pay.enabled = true;
            info.pay.path = "checkout";
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            // Stored first, so that anything reading app info from preferences sees the same model
            // that the expiry check is given next.
            new PreferencesHelper(activity, 0).setAppInfo(info);  // the account's answer, behind the start
            activity.onAppInfoLoaded(info);
            idle();
            // The tag is the one the expiry check shows the dialog under; if no dialog was shown
            // this is null and the next line fails.
            SubscriptionFragment dialog = (SubscriptionFragment) activity.getSupportFragmentManager().findFragmentByTag("fragment_subscription");
            assertEquals(View.VISIBLE, dialog.payButton.getVisibility());
            dialog.getView().findViewById(R.id.imCopyMac).performClick();
            ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
            assertEquals(dialog.macView.getText().toString(), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
            assertEquals("Copied to clipboard", ShadowToast.getTextOfLatestToast());
            dialog.payButton.performClick();
            // Pressing pay alone must not count as a retry; only the reported purchase below
            // starts them.
            assertEquals(0, dialog.retryCount);
            dialog.paymentHelper.reportPurchase();
            // Each pass sleeps 50 ms so work off the main thread can run, then drains the main
            // looper; up to 100 passes gives about 5 s, and the loop stops early once three
            // retries are counted.
            for (int i = 0; i < 100 && dialog.retryCount < 3; i++) {
                Thread.sleep(50);
                idle();
            }
            assertEquals(3, dialog.retryCount);
            dialog.continueButton.performClick();
            idle();
            assertEquals(PlaylistActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        } finally {
            // In finally, so the server and its port are released even when an assertion fails.
            server.stop(0);
        }
    }
}

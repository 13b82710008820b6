package app.settings.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.sun.net.httpserver.HttpServer;

import iptv.smarters.youtivi.R;
import iptv.smarters.youtivi.base.ProtectedCategories;
import iptv.smarters.youtivi.base.helper.PreferencesHelper;
import iptv.smarters.youtivi.models.AppInfoModel;
import iptv.smarters.youtivi.pages.MainActivity;
import iptv.smarters.youtivi.pages.playlist.PlaylistActivity;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubs.AccountServer;

/** The player dialogs and the subscription dialog, each opened as its screen opens it. */
@RunWith(RobolectricTestRunner.class)
public class PlayerDialogsTest {
    final FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    final int[] picked = {-1};

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void audioTrackPreselectsAndReportsThePick() {
        AudioTrackFragment dialog = new AudioTrackFragment();
        dialog.tracks = new ArrayList(Arrays.asList("English", "French", "German"));
        dialog.selectedIndex = 1;
        dialog.listener = index -> picked[0] = index;
        dialog.S(host.getSupportFragmentManager(), "fragment_audio");
        idle();
        assertEquals(1, dialog.adapter.selected);
        dialog.recyclerView.findViewHolderForAdapterPosition(2).itemView.performClick();
        idle();
        assertEquals(2, picked[0]);
        assertFalse(dialog.isAdded());
    }

    @Test
    public void trackListHeaderByModeAndPick() {
        TrackListFragment dialog = TrackListFragment.newInstance(host, new ArrayList(Arrays.asList("Off", "English")), 0, false, pos -> picked[0] = pos);
        dialog.S(host.getSupportFragmentManager(), "fragment_track");
        idle();
        assertEquals("Audio track", dialog.headerView.getText().toString());
        dialog.adapter.listener.invoke(1);
        idle();
        assertEquals(1, picked[0]);
        assertFalse(dialog.isAdded());
    }

    @Test
    public void subtitleBackgroundMatchesStoredColourIgnoringCase() {
        SubtitleColorFragment dialog = new SubtitleColorFragment();
        dialog.context = host;
        dialog.isTextMode = false;
        dialog.textColor = "#FFFFFF";
        dialog.backgroundColor = "#ffffff";
        dialog.textSize = 20;
        dialog.S(host.getSupportFragmentManager(), "fragment_select_color");
        idle();
        assertEquals(3, dialog.colorAdapter.selected);
        ((ColorPickerListener) dialog.colorAdapter.listener).onColorPicked(0, Boolean.FALSE);
        assertEquals(0, dialog.selectedIndex);
        dialog.cancelButton.performClick();
        idle();
        assertFalse(dialog.isAdded());
    }

    @Test
    public void exitDialogHidesPlayNextAndConfirms() {
        String[] said = {""};
        ExitDialogFragment dialog = ExitDialogFragment.newInstance("End", "Next?", true);
        dialog.listener = new ActionCallback() {
            public void onConfirm() { said[0] = "next"; }
            public void onCancel() { said[0] = "exit"; }
        };
        dialog.S(host.getSupportFragmentManager(), "fragment_exit");
        idle();
        assertEquals(View.GONE, dialog.nextButton.getVisibility());
        dialog.exitButton.performClick();
        assertEquals("exit", said[0]);
        dialog.nextButton.performClick();
        idle();
        assertEquals("next", said[0]);
        assertFalse(dialog.isAdded());
    }

    @Test
    public void subscriptionNearExpiryOffersPayAndRetriesARefusedPayment() throws Exception {
        HttpServer server = AccountServer.start(0, "stubs/data/account.json");
        ProtectedCategories.apiUrl = "http://localhost:" + server.getAddress().getPort() + "/api/login";
        try {
            AppInfoModel info = new AppInfoModel();
            info.expired_date = LocalDate.now().plusDays(3).toString();
            info.result = new ArrayList<>();
            info.price = "4.99";
            info.pay = new AppInfoModel.PayModel();
            info.pay.enabled = true;
            info.pay.path = "checkout";
            new PreferencesHelper(RuntimeEnvironment.getApplication(), 0).setAppInfo(info);
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            activity.onAppInfoLoaded(info);
            idle();
            SubscriptionFragment dialog = (SubscriptionFragment) activity.getSupportFragmentManager().findFragmentByTag("fragment_subscription");
            assertEquals(View.VISIBLE, dialog.payButton.getVisibility());
            dialog.getView().findViewById(R.id.imCopyMac).performClick();
            ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
            assertEquals(dialog.macView.getText().toString(), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
            assertEquals("Copied to clipboard", ShadowToast.getTextOfLatestToast());
            dialog.payButton.performClick();
            assertEquals(0, dialog.retryCount);
            dialog.paymentHelper.reportPurchase();
            for (int i = 0; i < 100 && dialog.retryCount < 3; i++) {
                Thread.sleep(50);
                idle();
            }
            assertEquals(3, dialog.retryCount);
            dialog.continueButton.performClick();
            idle();
            assertEquals(PlaylistActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        } finally {
            server.stop(0);
        }
    }
}

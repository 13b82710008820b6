package iptv.smarters.youtivi;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.sun.net.httpserver.HttpServer;

import iptv.smarters.youtivi.models.AppInfoModel;
import iptv.smarters.youtivi.pages.MainActivity;
import iptv.smarters.youtivi.pages.playlist.PortalLoader;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Shared by the tab tests: a main screen connected to the portal stand-in, and looper helpers. */
public final class TabFixture {

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    public static View row(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** A key press on the remote. */
    public static void key(Activity activity, int code) {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
        idle();
    }

    /** The focused row's position, -1 none. */
    public static int focused(RecyclerView list) {
        return list.getChildAdapterPosition(list.getFocusedChild());
    }

    /** Waits for a portal answer to reach the main thread. */
    public static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            idle();
        }
    }

    /** The main screen on a TV or a phone, with the portal's demo playlist connected. */
    public static MainActivity connect(HttpServer portal, boolean tv) {
        RuntimeEnvironment.getApplication().getSharedPreferences("PREF", 0).edit().putInt("device_type", tv ? 0 : 1).commit();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        new PortalLoader(activity, playlist(portal), ok -> assertTrue(ok)).run();
        return activity;
    }

    /** The portal's demo playlist. */
    public static AppInfoModel.UrlModel playlist(HttpServer portal) {
        AppInfoModel.UrlModel playlist = new AppInfoModel.UrlModel();
        playlist.id = "1";
        playlist.url = "http://localhost:" + portal.getAddress().getPort() + "/";
        playlist.username = "demo";
        playlist.password = "demo123";
        return playlist;
    }

    public static void showTab(MainActivity activity, String tag) {
        activity.currentTag = tag;
        activity.openCurrentTab();
        idle();
    }
}

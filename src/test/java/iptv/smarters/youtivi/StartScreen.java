/*
 * Runs the app's launcher screen outside any device, for looking at it rather than for checking
 * it. Local account and portal servers take free ports, and the static account credentials point
 * the app at them. An exit trap turns the expiry check's System.exit into a SecurityException, so
 * the run goes on after the app quits. After up to 5 s of waiting for the account answer, the trap
 * and servers are removed, the drawer is opened, and the 960x540 screen is laid out. Its visible
 * texts are printed and a PNG is written.
 */
package iptv.smarters.youtivi;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import iptv.smarters.youtivi.base.ProtectedCategories;
import iptv.smarters.youtivi.pages.MainActivity;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import stubs.AccountServer;
import stubs.PortalServer;

/**
 * The README's start command (not a test of the suite): runs the account and portal stand-ins on
 * this machine, starts the launcher activity in Robolectric, prints the texts it shows, writes
 * target/screen.png, then lets the account server's answer arrive. -Ddevice=tv starts it as a TV.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-land-mdpi")
public class StartScreen {

    @Test
    public void start() throws Exception {
        // Port 0 picks free ports for both servers; the printed line shows which were chosen.
        HttpServer account = AccountServer.start(0, "stubs/data/account.json");
        HttpServer portal = PortalServer.start(0, "stubs/data/portal.json");
        System.out.println("account stand-in: http://localhost:" + account.getAddress().getPort() + "/api/login, portal stand-in: http://localhost:" + portal.getAddress().getPort() + "/");
        ProtectedCategories.apiUrl = "http://localhost:" + account.getAddress().getPort() + "/api/login";
        // -Diptv.api.username and -Diptv.api.password override the account credentials, which
        // otherwise are demo and demo.
        ProtectedCategories.apiUsername = System.getProperty("iptv.api.username", "demo");
        ProtectedCategories.apiPassword = System.getProperty("iptv.api.password", "demo");
        if ("tv".equals(System.getProperty("device"))) {
            // device_type 0 is the TV value, as TabFixture.connect also writes it; commit writes
            // synchronously so the activity sees it at setup.
            RuntimeEnvironment.getApplication().getSharedPreferences("PREF", 0).edit().putInt("device_type", 0).commit();
        }
        // The expiry check ends the app with System.exit: the host keeps running and reports it
        TabFixture.trapExit();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);
        String exit = null;
        try {
            controller.setup();
            // The account server's answer reaches the expiry check
            for (int i = 0; i < 50 && ShadowToast.getLatestToast() == null; i++) {
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idle();
            }
        } catch (SecurityException e) {
            // The message carries the exit status built in trapExit's checkExit.
            exit = e.getMessage();
        } finally {
            // The trap is removed before anything else, so later code and the runner itself can
            // exit normally.
            System.setSecurityManager(null);
            account.stop(0);
            portal.stop(0);
        }
        // The menu key opens the drawer with the full menu
        controller.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
        // Advances the clock 200 ms so the drawer's opening finishes before layout.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
        View root = controller.get().getWindow().getDecorView();
        // EXACTLY 960 by 540 matches the configured w960dp-h540dp at mdpi, where one dp is one
        // pixel.
        root.measure(View.MeasureSpec.makeMeasureSpec(960, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(540, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 960, 540);
        System.out.println("=== screen texts ===");
        printTexts(root);
        Bitmap bitmap = Bitmap.createBitmap(960, 540, Bitmap.Config.ARGB_8888);
        // Under GraphicsMode NATIVE, drawing produces real pixels for the PNG.
        root.draw(new Canvas(bitmap));
        // The target directory must already exist, or FileOutputStream throws.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("=== screenshot: target/screen.png ===");
        if (ShadowToast.getLatestToast() != null) System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        if (exit != null) System.out.println("=== " + exit + " ===");
    }

    /**
     * Walks the tree depth first and prints the text of every visible TextView, Buttons and
     * EditTexts included. An invisible or gone view is skipped together with all of its children,
     * and empty texts are not printed.
     */
    static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) System.out.println(((TextView) view).getText());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) printTexts(((ViewGroup) view).getChildAt(i));
        }
    }
}

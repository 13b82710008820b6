/*
 * Shared helpers for the tab tests. connect stores the device type, builds the main activity and
 * connects the demo playlist of a local portal server. idle, await and key step the main looper so
 * the clicks and answers they drive take effect. Other helpers reach RecyclerView rows and the PIN
 * dialog by hand. withTracks and withVideo load a player with small local media files built in
 * place, one holding subtitle tracks and one holding two video tracks, and override reads back the
 * track chosen for a given type.
 */
package iptv.smarters.youtivi;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import androidx.media3.common.MediaItem;
import androidx.media3.common.Player;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.settings.dialogs.LockPinDialog;

import com.sun.net.httpserver.HttpServer;

import iptv.smarters.youtivi.models.AppInfoModel;
import iptv.smarters.youtivi.pages.MainActivity;
import iptv.smarters.youtivi.pages.playlist.PortalLoader;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Shared by the tab tests: a main screen connected to the portal stand-in, and looper helpers. */
public final class TabFixture {

    public static void idle() {
        // Advances the looper clock 100 ms, so short delayed posts run as well.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    public static View row(RecyclerView list, int position) {
        // Layout at a fixed 1000x4000 makes the RecyclerView bind its holders; a position outside
        // that area gives a null holder and a NullPointerException.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The parent PIN dialog, once shown. */
    public static LockPinDialog pin(FragmentActivity activity) {
        // Idles first so a dialog shown by a preceding click is attached before the lookup;
        // returns null if none was shown.
        idle();
        return (LockPinDialog) activity.getSupportFragmentManager().findFragmentByTag("fragment_lock");
    }

    public static void enter(LockPinDialog dialog, String pin) {
        ((EditText) dialog.getView().findViewById(R.id.et_password)).setText(pin);
        // Typing sets the field only; the OK click is what submits it.
        dialog.getView().findViewById(R.id.btn_ok).performClick();
        idle();
    }

    /** A key press on the remote. */
    public static void key(Activity activity, int code) {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
        // Both down and up are sent, since some handlers act on either one.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
        idle();
    }

    /** The focused row's position, -1 none. */
    public static int focused(RecyclerView list) {
        return list.getChildAdapterPosition(list.getFocusedChild());
    }

    /** Waits for a portal answer to reach the main thread. */
    public static void await(BooleanSupplier done) throws InterruptedException {
        // Gives up after 200 passes of 25 ms, about 5 s, without failing, so callers must assert
        // the outcome themselves.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            idle();
        }
    }

    /** The main screen on a TV or a phone, with the portal's demo playlist connected. */
    public static MainActivity connect(HttpServer portal, boolean tv) {
        // TV is stored as 0 and phone as 1; commit is synchronous, so setup below reads the new
        // value.
        RuntimeEnvironment.getApplication().getSharedPreferences("PREF", 0).edit().putInt("device_type", tv ? 0 : 1).commit();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // No idle follows, so the loaded content has not yet reached the main thread when this
        // returns.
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

    /** The expiry check ends the app with System.exit: here it throws instead, and the host keeps running. */
    public static void trapExit() {
        // checkPermission is overridden to allow everything, so only exit is blocked; callers must
        // set the manager back to null afterwards.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkExit(int status) {
                throw new SecurityException("the app exited with status " + status);
            }

            @Override
            public void checkPermission(java.security.Permission permission) {}
        });
    }

    /** Opens the menu and chooses its row at position. */
    public static void chooseFromMenu(MainActivity activity, int position) {
        activity.toggleMenu();
        idle();
        row(activity.menuRecyclerView, position).performClick();
        idle();
    }

    public static void showTab(MainActivity activity, String tag) {
        // Sets the tag directly instead of going through the menu, then reopens the tab it names.
        activity.currentTag = tag;
        activity.openCurrentTab();
        idle();
    }

    /** The portal serves no media: the player gets 10 s of silence (WAV) with subtitles "en" and "fr" from 3 s, where a film resumed at 30% stands. */
    public static Player withTracks(Player player) throws Exception {
        File dir = Files.createTempDirectory("media").toFile();
        // ByteBuffer.allocate zero-fills, so after the 44-byte header the 160000 data bytes stay
        // zero; 160044 is header plus data, and 160036 is the whole file less the first 8 bytes,
        // as RIFF sizes count.
        ByteBuffer wav = ByteBuffer.allocate(160044).order(ByteOrder.LITTLE_ENDIAN).put("RIFF".getBytes()).putInt(160036).put("WAVEfmt ".getBytes())
                .putInt(16).putShort((short) 1).putShort((short) 1).putInt(8000).putInt(16000).putShort((short) 2).putShort((short) 16).put("data".getBytes()).putInt(160000);
        Files.write(new File(dir, "a.wav").toPath(), wav.array());
        ArrayList<MediaItem.SubtitleConfiguration> subtitles = new ArrayList<>();
        for (String[] cue : new String[][]{{"en", "Hello"}, {"fr", "Bonjour"}}) {
            // One SubRip cue per language, shown from 3 s to 9 s.
            File file = Files.write(new File(dir, cue[0] + ".srt").toPath(), ("1\n00:00:03,000 --> 00:00:09,000\n" + cue[1] + "\n").getBytes()).toFile();
            subtitles.add(new MediaItem.SubtitleConfiguration.Builder(Uri.fromFile(file)).setMimeType("application/x-subrip").setLanguage(cue[0]).build());
        }
        player.setMediaItem(new MediaItem.Builder().setUri(Uri.fromFile(new File(dir, "a.wav"))).setSubtitleConfigurations(subtitles).build());
        // Paused before prepare, so playback does not start on its own.
        player.pause();
        player.prepare();
        // Returns once the tracks are known, or after await's timeout when they never arrive.
        await(() -> !player.getCurrentTracks().isEmpty());
        return player;
    }

    /** Two video tracks, 1280x720 and 640x360 (VP8), in a WebM file that holds no frames. */
    public static Player withVideo(Player player) throws Exception {
        File file = File.createTempFile("video", ".webm");
        // The file is written as nested elements built by element, with the two tracks listed side
        // by side in one parent.
        Files.write(file.toPath(), bytes(element(0x1A45DFA3, element(0x4282, "webm")), element(0x18538067, element(0x1549A966, element(0x2AD7B1, 1000000)),
                element(0x1654AE6B, track(1, 1280, 720), track(2, 640, 360)), element(0x1F43B675, element(0xE7, 0)))));
        player.setMediaItem(MediaItem.fromUri(Uri.fromFile(file)));
        player.prepare();
        // Waits until a video track is reported.
        await(() -> player.getCurrentTracks().containsType(androidx.media3.common.C.TRACK_TYPE_VIDEO));
        return player;
    }

    /** The format of the track-selection override of this type. */
    public static androidx.media3.common.Format override(Player player, int type) {
        // Takes the first override of the given type and the format of its first chosen track;
        // returns null when no override has that type.
        for (androidx.media3.common.TrackSelectionOverride o : player.getTrackSelectionParameters().overrides.values()) if (o.getType() == type) return o.mediaTrackGroup.getFormat(o.trackIndices.get(0));
        return null;
    }

    static byte[] track(int number, int width, int height) {
        return element(0xAE, element(0xD7, number), element(0x83, 1), element(0x86, "V_VP8"), element(0xE0, element(0xB0, width), element(0xBA, height)));
    }

    /** A Matroska element: its id, its size in eight bytes, then its content (numbers in four bytes). */
    static byte[] element(int id, Object... content) {
        byte[] body = bytes(content);
        // Twelve bytes leave room for an id of up to four bytes plus the eight-byte size; copyOf
        // trims the result to the bytes actually written.
        ByteBuffer out = ByteBuffer.allocate(12 + body.length);
        // Leading zero bytes of the id are dropped: for 0x4282, shifts 24 and 16 give 0, shift 8
        // gives 0x42, and shift 0 keeps the low byte 0x82.
        for (int shift = 24; shift >= 0; shift -= 8) if (id >>> shift != 0) out.put((byte) (id >>> shift));
        // The size always takes eight bytes, with 0x01 as the first; a 4-byte body such as "webm"
        // gives 01 00 00 00 00 00 00 04.
        out.putLong(0x0100000000000000L | body.length).put(body);
        return Arrays.copyOf(out.array(), out.position());
    }

    static byte[] bytes(Object... parts) {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        // An Integer becomes four big-endian bytes, a String becomes its bytes in the default
        // charset, and anything else is cast to byte[], so another type throws ClassCastException.
        for (Object part : parts) out.writeBytes(part instanceof Integer ? ByteBuffer.allocate(4).putInt((Integer) part).array() : part instanceof String ? ((String) part).getBytes() : (byte[]) part);
        return out.toByteArray();
    }
}

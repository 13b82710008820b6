/*
 * Robolectric tests of DispatchHolder's many behaviours, each reached through a different target
 * or kind. They cover Retrofit callbacks, stream reads, pooled-buffer file copies, file channels,
 * profile-install results, swipe dismissal, audio-sink events, settings parsing, map
 * serialization, state updates, flow collection and dialog dismissal. Most cases wrap a target
 * with kind 0 through on() and check what the target or the return value shows afterwards. The
 * main looper is idled wherever delivery is posted.
 */
package app.dispatch;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.*;
import android.graphics.Point;
import android.os.*;
import android.util.Log;
import android.view.View;
import androidx.fragment.app.*;
import androidx.profileinstaller.ProfileInstallReceiver;
import catchup.CategoryListFragment;
import com.bumptech.glide.load.engine.bitmap_recycle.LruArrayPool;
import epg.CatchUpEpgFragment;
import iptv.smarters.youtivi.models.*;
import iptv.smarters.youtivi.pages.playlist.PortalApi;
import java.io.*;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.time.DayOfWeek;
import java.util.*;
import kotlin.Unit;
import kotlin.coroutines.*;
import kotlin.jvm.functions.Function1;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowLog;
import retrofit2.*;
import u0.*;

@RunWith(RobolectricTestRunner.class)
public class DispatchHolderTest {
    /**
     * A continuation that ignores its result. It is passed only because the suspend-style calls
     * need one; results are read from return values and sinks.
     */
    static Continuation<Object> K = new Continuation<>() {
        public CoroutineContext getContext() { return EmptyCoroutineContext.INSTANCE; }
        public void resumeWith(Object o) { } };

    static DispatchHolder on(Object target) { return new DispatchHolder(0, target); }

    /**
     * Each int is cast to a byte, so 255 is stored as -1, and an unsigned read gives 255 back.
     */
    static InputStream in(int... b) {
        byte[] a = new byte[b.length];
        for (int i = 0; i < b.length; i++) a[i] = (byte) b[i];
        return new ByteArrayInputStream(a); }

    @Test public void retrofitCallbackByKind() {
        // Only a Call object is needed. It is handed to the callbacks and never executed.
        Call call = PortalApi.create("http://localhost/").getEpg("u", "p", "1");
        CatchUpEpgResponse body = new CatchUpEpgResponse();
        body.epg_listings = List.of(new CatchUpEpg());
        Response empty = Response.success(new CatchUpEpgResponse());
        CategoryListFragment tab = new CategoryListFragment();
        DispatchHolder h2 = new DispatchHolder(2, tab);
        // Kind 2: a success whose body has no listings and a failure with a null throwable both
        // leave the tab's list empty.
        h2.onResponse(call, empty);
        h2.onFailure(call, null);
        assertTrue(tab.epgListings.isEmpty());
        h2.onResponse(call, Response.success(body));
        // A body with listings puts its own list object on the tab, not a copy.
        assertSame(body.epg_listings, tab.epgListings);
        CatchUpEpgFragment epg = new CatchUpEpgFragment();
        DispatchHolder h6 = new DispatchHolder(6, epg);
        h6.onResponse(call, Response.success(body));
        assertSame(body.epg_listings, epg.epgListings);
        // Kind 6 clears instead: an empty success and a failure each replace a filled list with an
        // empty one. The list is refilled first so that the failure's clearing can be seen.
        h6.onResponse(call, empty);
        assertTrue(epg.epgListings.isEmpty());
        epg.epgListings = body.epg_listings;
        h6.onFailure(call, null);
        assertTrue(epg.epgListings.isEmpty());
        List<Object> got = new ArrayList<>();
        // Kind 4 hands each outcome to the function. ArrayList.add always returns true, so the
        // lambda returns Unit.
        DispatchHolder info = new DispatchHolder(4, (Function1<MovieInfoResponse, Unit>) r -> got.add(r) ? Unit.INSTANCE : null);
        MovieInfoResponse movie = new MovieInfoResponse();
        info.onResponse(call, Response.success(movie));
        info.onResponse(call, Response.success(null));
        info.onResponse(call, Response.error(500, okhttp3.ResponseBody.create(null, "")));
        info.onFailure(call, null);
        // Four calls are recorded: the parsed movie, then null for a null body, for an HTTP 500
        // and for a failure.
        assertEquals(Arrays.asList(movie, null, null, null), got);
    }

    @Test public void streamReading() throws IOException {
        // A negative count skips nothing and returns 0.
        assertEquals(0, on(in(1, 2)).skip(-3));
        // The stream's own skip never advances, yet skip(2) returns 2. Once bytes 1 and 2 are
        // passed, u() gives 3, and skip(5) finds only byte 4 left and returns 1.
        DispatchHolder s = on(new ByteArrayInputStream(new byte[]{1, 2, 3, 4}) {
            public long skip(long n) { return 0; } });
        assertEquals(2, s.skip(2));
        assertEquals(3, s.u());
        assertEquals(1, s.skip(5));
        byte[] buf = new byte[4];
        DispatchHolder t = on(new SequenceInputStream(in(1, 2), in(3)));
        // t reads across both parts of the sequence: three bytes arrive and buf[3] stays 0.
        assertEquals(3, t.t(buf, 4));
        assertArrayEquals(new byte[]{1, 2, 3, 0}, buf);
        // A zero count returns 0 even on the exhausted stream, while asking for one more byte
        // throws s4.l_2.
        assertEquals(0, t.t(buf, 0));
        assertThrows(s4.l_2.class, () -> t.t(buf, 1));
        DispatchHolder u = on(in(255, 18, 52, 86));
        // 255 comes back unsigned. l() then reads 18 and 52 as a big-endian pair: 18 × 256 + 52 =
        // 4660.
        assertEquals(255, u.u());
        assertEquals(4660, u.l());
        // Only byte 86 is left, so l() throws, and u() throws after it as well.
        assertThrows(s4.l_2.class, u::l);
        assertThrows(s4.l_2.class, u::u);
    }

    @Test public void streamToFileReturnsBuffer() throws IOException {
        LruArrayPool pool = new LruArrayPool();
        // The single pooled 64 KiB array. Later identity checks show whether it is back in the
        // pool.
        byte[] mine = new byte[65536];
        pool.put(mine);
        DispatchHolder h = on(new m4.f_2(pool));
        File f = File.createTempFile("dhx", "");
        // r writes 7, 8 and 9 to the file and returns true. Afterwards the same array can be taken
        // from the pool again.
        assertTrue(h.r(in(7, 8, 9), f, new j4.i_2()));
        assertArrayEquals(new byte[]{7, 8, 9}, Files.readAllBytes(f.toPath()));
        assertSame(mine, pool.get(65536, byte[].class));
        pool.put(mine);
        // A path below a regular file cannot be opened, so r returns false, and the array is still
        // in the pool afterwards.
        assertFalse(h.r(in(1), new File(f, "no/such"), new j4.i_2()));
        assertSame(mine, pool.get(65536, byte[].class));
    }

    @Test public void fileChannel() throws IOException {
        File f = File.createTempFile("dhx", "");
        Files.write(f.toPath(), new byte[]{1, 2, 3});
        int ro = ParcelFileDescriptor.MODE_READ_ONLY;
        // The channel's size matches the three bytes written.
        assertEquals(3, on(ParcelFileDescriptor.open(f, ro)).o().size());
        boolean[] closed = {false};
        // This descriptor reports a size of -1 and records the close call instead of closing.
        ParcelFileDescriptor pipe = new ParcelFileDescriptor(ParcelFileDescriptor.open(f, ro)) {
            public long getStatSize() { return -1; }
            public void close() { closed[0] = true; } };
        // A negative stat size makes o() throw IllegalArgumentException, and the descriptor is
        // closed on that path.
        assertThrows(IllegalArgumentException.class, () -> on(pipe).o());
        assertTrue(closed[0]);
    }

    @Test public void profileInstallResults() {
        Context c = RuntimeEnvironment.getApplication();
        int[] codes = new int[2];
        IOException err = new IOException();
        // The calls run inside onReceive of an ordered broadcast, because result codes belong to
        // ordered broadcasts. Each n call sets the code that is read right after it.
        ProfileInstallReceiver r = new ProfileInstallReceiver() {
            public void onReceive(Context x, Intent i) {
                DispatchHolder h = on(this);
                h.m();
                h.n(1, null);
                codes[0] = getResultCode();
                h.n(7, err);
                codes[1] = getResultCode();
            }
        };
        c.registerReceiver(r, new IntentFilter("dh.P"), Context.RECEIVER_NOT_EXPORTED);
        c.sendOrderedBroadcast(new Intent("dh.P").setPackage(c.getPackageName()), null);
        // Delivery is posted to the main looper, so idling it runs onReceive before the asserts.
        shadowOf(Looper.getMainLooper()).idle();
        assertArrayEquals(new int[]{1, 7}, codes);
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("ProfileInstaller");
        // m() logs the compressed-profile diagnostic, n(1, null) logs a success at debug level,
        // and n(7, err) logs an I/O error at error level that carries err itself.
        assertEquals(List.of(Log.DEBUG + "DIAGNOSTIC_PROFILE_IS_COMPRESSED", Log.DEBUG + "RESULT_INSTALL_SUCCESS",
                Log.ERROR + "RESULT_IO_EXCEPTION"), logs.stream().map(x -> x.type + x.msg).toList());
        assertSame(err, logs.get(2).throwable);
    }

    @Test public void swipeDismiss() {
        View v = new View(RuntimeEnvironment.getApplication());
        // A view 100 pixels wide placed at x 0, so the slide distance equals its width.
        v.layout(0, 0, 100, 10);
        SwipeBehavior<View> b = new SwipeBehavior<>();
        b.setSwipeDirection(SwipeBehavior.SWIPE_DIRECTION_END_TO_START);
        // END_TO_START dismissal returns true, moves the view one width left to -100 and fades it
        // to alpha 0.
        assertTrue(on(b).d(v));
        assertEquals(-100, v.getLeft());
        assertEquals(0f, v.getAlpha(), 0);
        b.setSwipeDirection(SwipeBehavior.SWIPE_DIRECTION_START_TO_END);
        // START_TO_END moves it one width the other way, from -100 back to 0.
        on(b).d(v);
        assertEquals(0, v.getLeft());
        // When the behaviour refuses dismissal, d returns false.
        assertFalse(on(new SwipeBehavior<>() {
            public boolean canSwipeDismissView(View view) { return false; } }).d(v));
    }

    @Test public void audioSinkEvents() {
        List<String> seen = new ArrayList<>();
        // Each listener call is recorded as its name plus the argument list, e.g. b[5]. The
        // handler always returns null.
        s1.p_2 l = (s1.p_2) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{s1.p_2.class},
                (p, m, a) -> seen.add(m.getName() + Arrays.toString(a)) ? null : null);
        s1.m_2 cfg = new s1.m_2(null);
        Exception e = new IllegalStateException();
        androidx.media3.decoder.ffmpeg.c_2 r = null;
        // The first round runs with no handler, the second with the main-thread handler.
        for (Handler handler : new Handler[]{null, new Handler(Looper.getMainLooper())}) {
            DispatchHolder h = on(r = new androidx.media3.decoder.ffmpeg.c_2(handler, l));
            h.b(5);
            h.p(1, 2, 3);
            h.onAudioSinkError(e);
            h.onAudioTrackInitialized(cfg);
            h.onAudioTrackReleased(cfg);
            h.onSkipSilenceEnabledChanged(true);
            // Nothing arrives synchronously in either round.
            assertEquals(List.of(), seen);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Each event appears exactly once after both rounds. Only the handler round delivered, so
        // the null-handler round dropped every event.
        assertEquals(List.of("b[5]", "p[1, 2, 3]", "onAudioSinkError[" + e + "]", "onAudioTrackInitialized[" + cfg + "]",
                "onAudioTrackReleased[" + cfg + "]", "onSkipSilenceEnabledChanged[true]"), seen);
        // g() leaves H set and B clear, and v() then sets B.
        on(r).g();
        assertTrue(r.H && !r.B);
        on(r).v();
        assertTrue(r.B);
    }

    @Test public void parseSettingsByVersion() throws Exception {
        DispatchHolder h = on((v5.i_2) () -> 1000L);
        // org.json accepts the unquoted keys.
        n8.b_2 v3 = h.parseSettings(new JSONObject("{settings_version:3,cache_duration:60,"
                + "features:{collect_reports:false,collect_anrs:true},session:{max_custom_exception_events:4}}"));
        // Version 3 adds cache_duration seconds to the target's 1000: 1000 + 60 × 1000 = 61000.
        assertEquals(61000, v3.expiresAtMillis);
        n8.b_2 v2 = h.parseSettings(new JSONObject("{settings_version:2,cache_duration:60}"));
        // Version 2 ignores cache_duration and gives 3600 seconds.
        assertEquals(3600, v2.cacheDurationSeconds);
    }

    @Test public void serializeToString() {
        Map<String, Object> m = new LinkedHashMap<>();
        // A null value is left out of the output.
        m.put("gone", null);
        m.put("l", List.of(true, "s", DayOfWeek.MONDAY));
        m.put("p", new Point(2, 3));
        m.put("v", 'c');
        m.put("o", Locale.ROOT);
        // Point goes through the object encoder, which writes only x. Character goes through the
        // value encoder, so c becomes cc. Locale has no encoder and falls to the fallback, which
        // gives {"s":"x"}.
        DispatchHolder h = on(new u8.d_2(Map.of(Point.class, o -> Map.of("x", ((Point) o).x)),
                Map.of(Character.class, o -> "" + o + o), o -> Map.of("s", "x"), true));
        // Keys keep the LinkedHashMap order, and the enum is written by its name.
        assertEquals("{\"l\":[true,\"s\",\"MONDAY\"],\"p\":{\"x\":2},\"v\":\"cc\",\"o\":{\"s\":\"x\"}}",
                h.serializeToString(m));
    }

    @Test public void stateRules() {
        DispatchHolder h = new DispatchHolder(25);
        // Kind 25 starts at n0_2.b.
        assertSame(n0_2.b, h.getCurrentState());
        h.updateState(new f0(null, 1));
        c_2 data = new c_2("a", 2);
        h.updateState(data);
        assertSame(data, h.getCurrentState());
        // A c_2 with the same number 2 does not replace the current one.
        h.updateState(new c_2("old", 2));
        assertSame(data, h.getCurrentState());
        d0_2 closed = new d0_2(null);
        h.updateState(closed);
        // Once closed is stored, a later c_2 with number 9 is ignored as well.
        h.updateState(new c_2("b", 9));
        assertSame(closed, h.getCurrentState());
        // A holder wrapping qb.s_2 takes the first update directly.
        DispatchHolder empty = on(new qb.s_2(null));
        empty.updateState(data);
        assertSame(data, empty.getCurrentState());
        DispatchHolder odd = new DispatchHolder(25);
        odd.updateState(new m0_2(0) { });
        // After an m0_2 subclass is stored, any further update throws t_2.
        assertThrows(t_2.class, () -> odd.updateState(data));
    }

    @Test public void flowCollection() throws Exception {
        List<Object> got = new ArrayList<>();
        // The sink records each value and returns Unit, so emit completes at once.
        qb.c_2 sink = (v, k) -> got.add(v) ? Unit.INSTANCE : null;
        List<qb.c_2> inner = new ArrayList<>();
        DispatchHolder h = new DispatchHolder(new ya.g((c, k) -> {
            inner.add(c);
            c.emit("a", k);
            return c.emit("b", k);
        }));
        // Collecting runs the block, which emits a and b into the sink and returns Unit.
        assertSame(Unit.INSTANCE, h.e(sink, K));
        // The collector the block received rejects emits after collection has ended.
        assertThrows(IllegalStateException.class, () -> inner.get(0).emit("late", K));
        // b0_2 over 1 and 2 emits both values in order, after a and b.
        assertSame(Unit.INSTANCE, on(new app.settings.dialogs.b0_2(List.of(1, 2))).e(sink, K));
        assertEquals(List.of("a", "b", 1, 2), got);
    }

    @Test public void dialogDismiss() {
        FragmentManager fm = Robolectric.buildActivity(FragmentActivity.class).setup().get().getSupportFragmentManager();
        settings.SettingsFragment s = new settings.SettingsFragment();
        // Only the dialog field is set; the settings fragment itself is never added.
        s.dialog = new m_2();
        s.dialog.S(fm, "d");
        fm.executePendingTransactions();
        assertTrue(s.dialog.isAdded());
        // c() removes the stored dialog, so tag d no longer resolves once the pending transactions
        // run.
        on(s).c();
        fm.executePendingTransactions();
        assertNull(fm.findFragmentByTag("d"));
    }
}

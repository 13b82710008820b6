package app.dispatch

import android.content.ClipDescription
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.ParcelFileDescriptor
import android.util.Log
import android.view.View

import androidx.emoji2.text.v_2
import androidx.fragment.app.t_2
import androidx.profileinstaller.ProfileInstallReceiver

import com.google.android.material.behavior.SwipeDismissBehavior

import h9.g0_2

import iptv.smarters.youtivi.models.CatchUpEpg
import iptv.smarters.youtivi.models.CatchUpEpgResponse
import iptv.smarters.youtivi.models.MovieInfoResponse

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.io.StringWriter
import java.nio.channels.FileChannel
import java.util.ArrayList
import java.util.concurrent.atomic.AtomicInteger

import app.settings.dialogs.b0_2

import kotlin.coroutines.coroutineContext

import l0.r_2

import org.json.JSONException
import org.json.JSONObject

import qb.s_2

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import u0.d0_2
import u0.f0
import u0.m0_2
import u0.n0_2

import catchup.CategoryListFragment
import epg.CatchUpEpgFragment
import settings.SettingsFragment

/**
 * Holds a single [target]; [kind] selects which of the implemented roles this instance plays.
 */
class DispatchHolder public constructor(
    val kind: Int,
    @JvmField var target: Any?
) : Callback<Any?>,
    org.chromium.net.c_2,
    j4.b_2,
    qb.b_2,
    r_2,
    ka.e_2,
    s1.p_2,
    s4.m_2,
    t1.i_2,
    u3.c_2,
    u6.a_2 {
    
    public constructor(kind: Int) : this(kind, null as Any?) {
        this.target = when (kind) {
            11 -> p4.o_2(500L)
            21 -> null
            23 -> AtomicInteger(0)
            25 -> s_2(n0_2.b)
            else -> DefaultTarget()
        }
    }
    
    public constructor(context: Context) : this(3, androidx.emoji2.text.p_2(context, false) as Any?)

    public constructor(contentUri: Uri, description: ClipDescription, linkUri: Uri) : this(
        kind = 10,
        target = if (Build.VERSION.SDK_INT >= 25) {
            p0.f_2(contentUri, description, linkUri)
        } else {
            v_2(contentUri, description, linkUri, 20)
        }
    )
    
    public constructor(block: eb.p_2) : this(15, (block as ya.g) as Any?)
    
    
    /**
     * Requires target to be a u8.d_2, whose four fields a, b, c and d configure a u8.e_2 that
     * writes into an in-memory StringWriter. If an IOException is thrown, it is ignored and
     * whatever text was written before it is returned, which may be empty.
     */
    fun serializeToString(value: Any?): String {
        val stringWriter = StringWriter()
        try {
            val aVar = target as u8.d_2
            val builder = u8.e_2(stringWriter, aVar.a, aVar.b, aVar.c, aVar.d)
            builder.h(value)
            builder.j()
            builder.b.flush()
        } catch (e: IOException) {
            // ignore
        }
        return stringWriter.toString()
    }
    
    
    /**
     * Reads the state slot that s_2.o holds for target. The sentinel rb.i_2.a is reported as null,
     * so callers never see the sentinel.
     */
    fun getCurrentState(): m0_2? {
        val o = s_2.o.get(target as s_2)
        return (if (o === rb.i_2.a) null else o) as m0_2?
    }

/**
 * settings_version 3 uses i7.e_2(24). Any other version logs an error and uses y5.f_2(23).
 * JSONObject.getInt throws JSONException when the key is missing or is not a number, so no parser
 * is chosen in that case.
 */
@Throws(JSONException::class)
fun parseSettings(json: JSONObject): n8.b_2 {
    val settingsVersion = json.getInt("settings_version")
    val parser: n8.c_2 = when (settingsVersion) {
        3 -> i7.e_2(24)
        else -> {
            Log.e("FirebaseCrashlytics", "Could not determine SettingsJsonTransform for settings version $settingsVersion. Using default settings values.", null)
            y5.f_2(23)
        }
    }
    return parser.g(target as v5.i_2, json)
}

    
    
    /**
     * Merges state into the slot of target (an s_2) and retries until f.b accepts the pair it was
     * given. An empty slot, an f0, or n0_2.b is replaced. For u0.c_2 the larger a wins: with
     * old.a=2 and state.a=5 state is stored, but with state.a=1 old is kept. A d0_2 is never
     * replaced, and any other kind of old state throws t_2.
     */
    fun updateState(state: m0_2) {
        val f = target as s_2
        do {
            val current = s_2.o.get(f)
            val old = (if (current === rb.i_2.a) null else current) as m0_2?
            val stateToSet: m0_2 = when {
                old == null || old is f0 || old == n0_2.b -> state
                old is u0.c_2 -> if (state.a > old.a) state else old
                old is d0_2 -> old
                else -> throw t_2()
            }
            // A null old is turned back into the sentinel, so the expected value matches what was
            // actually read from the slot.
            val expected: Any = old ?: rb.i_2.a
            val value: Any = stateToSet
        } while (!f.b(expected, value))
    }

    /**
     * A, a, f, h, i, q, w, x and z return fixed values or an argument and ignore target; f returns
     * p1 unchanged.
     */
    override public fun A(p0: Long, p1: Long): Long = 1

    override public fun a(p0: Long): Long = 0

    /**
     * Every player callback here takes target's b as the player and posts a runnable to the
     * Handler in its field l. If l is null the event is dropped, not delivered.
     */
    override public fun b(p0: Long) {
        val androidExoPlayer = (target as androidx.media3.decoder.ffmpeg.c_2).b
        val handler = androidExoPlayer.l as Handler?
        if (handler != null) {
            handler.post(s1.j_2(androidExoPlayer, p0))
        }
    }

    override public fun c() {
        (target as SettingsFragment).dialog.P(false, false)
    }

    /**
     * Only views that canSwipeDismissView accepts are moved. The sign of the offset depends on the
     * swipe direction and on right-to-left layout (layoutDirection 1). Direction 0 in RTL, or
     * direction 1 in LTR, moves the view by -width; every other combination moves it by +width.
     * The view is then hidden with alpha 0.
     */
    override public fun d(child: View): Boolean {
        val swipe = target as SwipeBehavior<*>
        if (swipe.canSwipeDismissView(child)) {
            val isRtl = child.layoutDirection == 1
            val swipeDirection = swipe.d_3
            val shouldAnimateOffscreen = (swipeDirection == 0 && isRtl) || (swipeDirection == 1 && !isRtl)
            val offset = if (shouldAnimateOffscreen) -child.width else child.width
            child.offsetLeftAndRight(offset)
            child.alpha = 0.0f
            return true
        }
        return false
    }

    /**
     * For kind 15, the collector is wrapped in rb.k_2 together with the caller's coroutineContext
     * before target runs. releaseIntercepted runs in finally, so it also happens when the block
     * throws. Every other kind hands a g0_2 wrapper to the b0_2 in target. Both paths return
     * ta.i_2.a.
     */
    override suspend fun e(collector: qb.c_2): Any? {
        return when (this.kind) {
            15 -> {
                val safeCollector = rb.k_2(collector, coroutineContext)
                try {
                    @Suppress("UNCHECKED_CAST")
                    (target as suspend (rb.k_2) -> Any?).invoke(safeCollector)
                } finally {
                    safeCollector.releaseIntercepted()
                }
                ta.i_2.a
            }
            else -> {
                (target as b0_2).e(g0_2(collector))
                ta.i_2.a
            }
        }
    }

    override public fun f(p0: Long, p1: Long): Long = p1

    override public fun g() {
        (target as androidx.media3.decoder.ffmpeg.c_2).H = true
    }

    override public fun h(p0: Long, p1: Long): Long = 0

    override public fun i(p0: Long, p1: Long): Long = -9223372036854775807L

    /**
     * The argument is ignored; the same target object is returned for every position.
     */
    override public fun j(p0: Long): u1.j_2  = (target as u1.j_2)
    
    /**
     * Reads two bytes high byte first: bytes 1 then 2 give (1 shl 8) or 2 = 258. Running out of
     * input makes u throw s4.l_2 before any value is built.
     */
    @Throws(IOException::class)
    override public fun l(): Int {
        val highByte = u().toInt()
        val lowByte = u().toInt()
        return (highByte shl 8) or lowByte
    }

    override public fun m() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED")
    }

    /**
     * Codes 9 and anything above 11 or below 1 map to an empty message. Codes 6, 7 and 8 are
     * logged as errors with e, which must be a Throwable or null. The code is stored on the
     * receiver whatever its value.
     */
    override public fun n(i: Int, e: Any?) {

        val message = when (i) {
            1 -> "RESULT_INSTALL_SUCCESS"
            2 -> "RESULT_ALREADY_INSTALLED"
            3 -> "RESULT_UNSUPPORTED_ART_VERSION"
            4 -> "RESULT_NOT_WRITABLE"
            5 -> "RESULT_DESIRED_FORMAT_UNSUPPORTED"
            6 -> "RESULT_BASELINE_PROFILE_NOT_FOUND"
            7 -> "RESULT_IO_EXCEPTION"
            8 -> "RESULT_PARSE_EXCEPTION"
            10 -> "RESULT_INSTALL_SKIP_FILE_SUCCESS"
            11 -> "RESULT_DELETE_SKIP_FILE_SUCCESS"
            else -> ""
        }

        if (i == 6 || i == 7 || i == 8) {
            Log.e("ProfileInstaller", message, e as Throwable?)
        } else {
            Log.d("ProfileInstaller", message)
        }

        (target as ProfileInstallReceiver).resultCode = i
    }

    /**
     * A statSize of -1 means the descriptor is not a regular file, so it is closed before
     * throwing. Otherwise, AutoCloseInputStream takes ownership and closes the descriptor when the
     * stream is closed.
     */
    @Throws(IOException::class)
    override public fun o(): FileChannel = run {

        val descriptor = target as ParcelFileDescriptor

        if (descriptor.statSize == -1L) {
            descriptor.close()
            throw IllegalArgumentException("Not a file: $descriptor")
        }

        val inputStream = ParcelFileDescriptor.AutoCloseInputStream(descriptor)
        inputStream.channel
    }

    /**
     * The error is logged through l1.c_2.p before being posted to the player.
     */
    override public fun onAudioSinkError(e: Exception) {

        l1.c_2.p("DecoderAudioRenderer", "Audio sink error", e)
        val androidExoPlayer = (target as androidx.media3.decoder.ffmpeg.c_2).b
        val handler = androidExoPlayer.l as Handler?
        
        if (handler != null) {
            handler.post(s1.i_2(androidExoPlayer, e, 1))
        }
    }

    /**
     * The last argument of s1.h tells the initialized event (0) from the released event (1); the
     * same helper serves both callbacks.
     */
    override public fun onAudioTrackInitialized(audioTrackConfig: s1.m_2) {
        val androidExoPlayer = (target as androidx.media3.decoder.ffmpeg.c_2).b
        val handler = androidExoPlayer.l as Handler?
        
        if (handler != null) {
            handler.post(s1.h(androidExoPlayer, audioTrackConfig, 0))
        }
    }

    override public fun onAudioTrackReleased(audioTrackConfig: s1.m_2) {
        
        val androidExoPlayer = (target as androidx.media3.decoder.ffmpeg.c_2).b
        val handler = androidExoPlayer.l as Handler?

        if (handler != null) {
            handler.post(s1.h(androidExoPlayer, audioTrackConfig, 1))
        }
    }

    /**
     * Kind 2 stores the listings only when the body has a non-empty list. On an empty or missing
     * list, showEpgListings(null) is called and any earlier epgListings are kept. Kind 6 always
     * replaces epgListings, using an empty list when nothing came back, and shows that list. Other
     * kinds pass the body to the target function only for a successful response with a body,
     * otherwise null.
     */
    override public fun onResponse(call: Call<Any?>, response: Response<Any?>) {
        when (this.kind) {
            2 -> run {
                val categoryFragment = target as CategoryListFragment

                if (response.body() != null
                    && (response.body() as CatchUpEpgResponse).epg_listings != null
                    && !((response.body() as CatchUpEpgResponse).epg_listings).isEmpty()) {

                    categoryFragment.showEpgListings((response.body() as CatchUpEpgResponse).epg_listings)
                    categoryFragment.epgListings = (response.body() as CatchUpEpgResponse).epg_listings

                } else {
                    categoryFragment.showEpgListings(null)
                }
            }
            6 -> run {
                val genreFragment = target as CatchUpEpgFragment
                if (response.body() != null
                    && (response.body() as CatchUpEpgResponse).epg_listings != null
                    && !((response.body() as CatchUpEpgResponse).epg_listings).isEmpty()) {
                    genreFragment.epgListings = ((response.body() as CatchUpEpgResponse).epg_listings)
                } else genreFragment.epgListings = ArrayList<CatchUpEpg?>()

                genreFragment.showEpgListings(genreFragment.epgListings)
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                (target as (MovieInfoResponse?) -> Unit).invoke(if (response.isSuccessful && response.body() != null) response.body() as MovieInfoResponse? else null)
            }
        }
    }

    /**
     * Failures follow the same path as an empty response: kind 2 shows null, kind 6 shows a fresh
     * empty list, and others get null.
     */
    override fun onFailure(call: Call<Any?>, throwable: Throwable?) {
        when (this.kind) {
            2 -> (target as CategoryListFragment).showEpgListings(null)
            6 -> { (target as CatchUpEpgFragment).epgListings = ArrayList<CatchUpEpg?>()
                (target as CatchUpEpgFragment).showEpgListings((target as CatchUpEpgFragment).epgListings)
                }
            else -> {
                @Suppress("UNCHECKED_CAST")
                (target as (MovieInfoResponse?) -> Unit).invoke(null)
            }
        }
    }

    override public fun onSkipSilenceEnabledChanged(skipSilence: Boolean) {
        
        val androidExoPlayer = (target as androidx.media3.decoder.ffmpeg.c_2).b
        val handler = androidExoPlayer.l as Handler?

        if (handler != null) {
            handler.post(s1.k_2(androidExoPlayer, skipSilence))
        }
    }

    override public fun p(i: Int, j: Long, j2: Long) {
        
        val androidExoPlayer = (target as androidx.media3.decoder.ffmpeg.c_2).b
        val handler = androidExoPlayer.l as Handler?
        
        if (handler != null) {
            handler.post(f2.c_2(androidExoPlayer, i, j, j2, 1))
        }
    }

    override public fun q(p0: Long, p1: Long): Long = 0

    /**
     * Copies the InputStream into file through a 65536-byte buffer taken from the m4.f_2 in
     * target. The buffer is returned with g in finally, so it goes back even on error. success
     * becomes true only after end of input and a normal close. An IOException is logged at debug
     * level (3) when that level is loggable, and false is returned.
     */
    override public fun r(data: Any?, file: File, options: j4.i_2): Boolean {
        val input = data as InputStream
        val byteArray = target as m4.f_2

        var fileOutputStream: OutputStream? = null
        val bufferBytes: ByteArray = byteArray.c(65536, ByteArray::class.java) as ByteArray
        var success = false

        try {
            fileOutputStream = FileOutputStream(file)
            while (true) {
                val read = input.read(bufferBytes)
                if (read != -1) {
                    fileOutputStream.write(bufferBytes, 0, read)
                } else {
                    fileOutputStream.close()
                    success = true
                    break
                }
            }
        } catch (e2: IOException) {
            if (Log.isLoggable("StreamEncoder", 3)) {
                Log.d("StreamEncoder", "Failed to encode data onto the OutputStream", e2)
            }
        } finally {
            fileOutputStream?.let {
                try {
                    it.close()
                } catch (e3: IOException) { }
            }

            byteArray.g(bufferBytes)
        }

        return success
    }

    /**
     * A negative count skips nothing. When skip makes no progress, one byte is read instead, so
     * the loop either advances or stops at end of input. With j=10 and 4 bytes left, skip returns
     * 4 and then 0, read gives -1, and 10-6=4 is returned.
     */
    @Throws(IOException::class)
    override fun skip(j: Long): Long {
        val stream = target as InputStream
        if (j < 0) return 0
        var remaining = j
        while (remaining > 0) {
            var skipped: Long = stream.skip(remaining)
            if (skipped <= 0L) {
                if (stream.read() != -1) {
                    skipped = 1L
                } else {
                    break
                }
            }
            remaining -= skipped
        }
        return j - remaining
    }

    /**
     * Reads until length bytes are filled or input ends: length 8 with 5 bytes left returns 5. It
     * throws s4.l_2 only when nothing was read and end of input was hit. A length of 0 returns 0
     * without reading.
     */
    @Throws(IOException::class)
    override fun t(buffer: ByteArray, length: Int): Int {
        var totalBytesRead = 0
        var bytesRead = 0
        while (totalBytesRead < length) {
            bytesRead = (target as InputStream).read(buffer, totalBytesRead, length - totalBytesRead)
            if (bytesRead == -1) break
            totalBytesRead += bytesRead
        }
        if (totalBytesRead == 0 && bytesRead == -1) {
            throw s4.l_2()
        }
        return totalBytesRead
    }

    /**
     * read gives 0 to 255, or -1 at end of input. -1 throws s4.l_2 rather than being returned, so
     * every returned Short is a real byte value.
     */
    @Throws(IOException::class)
    override fun u(): Short {
        val read = (target as InputStream).read()
        if (read == -1) {
            throw s4.l_2()
        }
        return read.toShort()
    }

    override public fun v() {
        
        (target as androidx.media3.decoder.ffmpeg.c_2).B = true
    }

    override public fun w(): Boolean = true

    override public fun x(): Long = 0

    override public fun z(p0: Long): Long = 1
    
    
}

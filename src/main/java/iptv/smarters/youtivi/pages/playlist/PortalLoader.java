/*
 * Connects a playlist on a background thread. It builds the portal client, checks the login, then
 * fetches six lists in a fixed order into the lists array, whose slots match TABLES index for
 * index. Any failure abandons the remaining requests and reports false. The result is passed to
 * the main thread, where finish saves each list under its table name, marks the playlist fetched,
 * derives the catch-up categories from the stored rows and calls done. Use start, so the blocking
 * execute calls stay off the main thread.
 */
package iptv.smarters.youtivi.pages.playlist;

import android.app.Activity;

import com.google.gson.JsonObject;

import io.realm.BaseRealm;

import iptv.smarters.youtivi.app.MyApp;
import iptv.smarters.youtivi.base.helper.PreferencesHelper;
import iptv.smarters.youtivi.models.AppInfoModel;
import iptv.smarters.youtivi.models.CatchupModel;
import iptv.smarters.youtivi.models.CategoryModel;
import iptv.smarters.youtivi.models.EPGChannel;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Connects a playlist: logs into its portal, loads the live/movie/series categories and streams,
 * then on the main thread remembers the playlist as current, fills the content store and
 * MyApp.catchUpCategories, and reports true; a refused login or failed request reports false.
 */
public final class PortalLoader implements Runnable {
    /**
     * The table names are in the same order as the requests that fill lists; finish pairs them by
     * index, so reordering one without the other stores data under the wrong table.
     */
    static final String[] TABLES = {"live_categories", "vod_categories", "series_categories", "live_streams", "vod_streams", "series"};
    public final Activity activity;
    public final AppInfoModel.UrlModel playlist;
    public final Consumer<Boolean> done;
    /**
     * Written only by the worker thread and read by finish after the hand-off through
     * runOnUiThread; a slot stays null when its request was never reached.
     */
    final List[] lists = new List[TABLES.length];

    public PortalLoader(Activity activity, AppInfoModel.UrlModel playlist, Consumer<Boolean> done) {
        this.activity = activity;
        this.playlist = playlist;
        this.done = done;
    }

    /** The requests run on their own thread. */
    public final void start() {
        new Thread(this, "portal-connect").start();
    }

    @Override
    public final void run() {
        boolean connected = false;
        try {
            PortalApi api = PortalApi.create(playlist.url);
            String user = playlist.username, pass = playlist.password;
            // Blocking call. A refused login ends here: either a non-2xx status (body null) or an
            // auth value other than 1, and in both cases no list request is sent.
            Response<JsonObject> login = api.login(user, pass).execute();
            JsonObject info = login.body() == null ? null : login.body().getAsJsonObject("user_info");
            // If auth is not numeric, getAsInt throws, and the catch turns that into false.
            if (login.isSuccessful() && info != null && info.has("auth") && info.get("auth").getAsInt() == 1) {
                lists[0] = body(api.getCategories(user, pass, "get_live_categories"));
                lists[1] = body(api.getCategories(user, pass, "get_vod_categories"));
                lists[2] = body(api.getCategories(user, pass, "get_series_categories"));
                lists[3] = body(api.getLiveStreams(user, pass));
                lists[4] = body(api.getVodStreams(user, pass));
                lists[5] = body(api.getSeries(user, pass));
                // Reached only when all six lists arrived; a single failing request throws from
                // body and skips this line.
                connected = true;
            }
        } catch (Exception e) {
            // An unreachable portal, a bad url or a malformed answer fails like a refused login.
            connected = false;
        }
        // Copied to an effectively final local because the lambda cannot capture the reassigned
        // connected.
        final boolean result = connected;
        activity.runOnUiThread(() -> finish(result));
    }

    static List body(Call<? extends List> call) throws IOException {
        Response<? extends List> response = call.execute();
        // A non-2xx status or an empty body becomes an IOException carrying the code, for example
        // "HTTP 500", so run handles it like a network failure.
        if (!response.isSuccessful() || response.body() == null) throw new IOException("HTTP " + response.code());
        return response.body();
    }

    final void finish(boolean connected) {
        if (connected) {
            PreferencesHelper prefs = new PreferencesHelper(activity, 0);
            // The playlist's login keys its favourites and locks, so it is set before the content.
            prefs.setPlaylist(playlist);
            BaseRealm.clear();
            for (int i = 0; i < TABLES.length; i++) prefs.saveContent(TABLES[i], lists[i]);
            prefs.setContentFetched(playlist);
            buildCatchUp();
        }
        done.accept(connected);
    }

    /** Catch-up categories: the stored live categories holding a channel with an archive. */
    public static void buildCatchUp() {
        // Each category is added at most once, at its first archived channel, because of the
        // break. The result keeps the stored category order; with N categories and M channels up
        // to N×M pairs are checked.
        List<CatchupModel> catchUp = new ArrayList<>();
        List<Object> channels = BaseRealm.rows("live_streams");
        for (Object category : BaseRealm.rows("live_categories")) {
            for (Object channel : channels) {
                if (((EPGChannel) channel).tv_archive == 1 && ((CategoryModel) category).id.equals(((EPGChannel) channel).category_id)) {
                    catchUp.add(new CatchupModel(((CategoryModel) category).id, ((CategoryModel) category).name));
                    break;
                }
            }
        }
        // Replaced as a whole, so an empty result also clears earlier catch-up categories.
        MyApp.catchUpCategories = catchUp;
    }
}

/*
 * Describes the portal's player_api.php endpoints as Retrofit calls and builds a client for one
 * portal address. Every request sends the username and password as query parameters. Fixed actions
 * are written into the path's query string, while getCategories takes the action as an argument.
 * Gson parses bodies into the model types, or leaves them as a raw JsonObject where the shape is
 * nested by key. create normalises the base url and sends asynchronous callbacks to the main
 * looper, so enqueue callers can touch views directly; execute still runs on the calling thread.
 */
package iptv.smarters.youtivi.pages.playlist;

import com.google.gson.JsonObject;

import iptv.smarters.youtivi.models.CatchUpEpgResponse;
import iptv.smarters.youtivi.models.CategoryModel;
import iptv.smarters.youtivi.models.EPGChannel;
import iptv.smarters.youtivi.models.MovieInfoResponse;
import iptv.smarters.youtivi.models.MovieModel;
import iptv.smarters.youtivi.models.SeriesModel;

import java.util.List;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Query;

/** The IPTV portal's player_api.php requests (Xtream style); the base url is the playlist's url. */
public interface PortalApi {
    /** Login check: user_info.auth is 1 for valid credentials (the stand-in refuses others with 401). */
    @GET("player_api.php")
    Call<JsonObject> login(@Query("username") String username, @Query("password") String password);

    /** action: get_live_categories, get_vod_categories or get_series_categories. */
    @GET("player_api.php")
    Call<List<CategoryModel>> getCategories(@Query("username") String username, @Query("password") String password, @Query("action") String action);

    /**
     * The action sits in the path's query string, and Retrofit appends the username and password
     * parameters after it.
     */
    @GET("player_api.php?action=get_live_streams")
    Call<List<EPGChannel>> getLiveStreams(@Query("username") String username, @Query("password") String password);

    @GET("player_api.php?action=get_vod_streams")
    Call<List<MovieModel>> getVodStreams(@Query("username") String username, @Query("password") String password);

    @GET("player_api.php?action=get_series")
    Call<List<SeriesModel>> getSeries(@Query("username") String username, @Query("password") String password);

    @GET("player_api.php?action=get_vod_info")
    Call<MovieInfoResponse> getVodInfo(@Query("username") String username, @Query("password") String password, @Query("vod_id") String vodId);

    /** A series' seasons and its episodes by season number ("episodes": {"1": [...]}). */
    @GET("player_api.php?action=get_series_info")
    Call<JsonObject> getSeriesInfo(@Query("username") String username, @Query("password") String password, @Query("series_id") String seriesId);

    /** The channel's listings, with has_archive for catch-up. */
    @GET("player_api.php?action=get_simple_data_table")
    Call<CatchUpEpgResponse> getEpg(@Query("username") String username, @Query("password") String password, @Query("stream_id") String streamId);

    static PortalApi create(String url) {
        // Retrofit resolves the relative path against the base, so the trailing slash matters: a
        // url ending in "/panel" becomes "/panel/" and requests reach /panel/player_api.php
        // instead of replacing the panel segment.
        String base = url.trim().endsWith("/") ? url.trim() : url.trim() + "/";
        // Answers reach enqueue's callback on the main thread, also on a JVM host (retrofit picks its
        // main-thread executor only on Dalvik).
        return new Retrofit.Builder().baseUrl(base).addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(new android.os.Handler(android.os.Looper.getMainLooper())::post).build().create(PortalApi.class);
    }
}

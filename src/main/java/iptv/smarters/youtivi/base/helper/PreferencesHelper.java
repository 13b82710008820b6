/*
 * Keeps the app's settings in the "PREF" SharedPreferences and answers content-store queries with
 * them. Per-account values are stored under the key plus getKeySuffix(), which is built from the
 * current playlist's username, so setPlaylist (which re-runs init) moves every per-account read to
 * another set of keys. Lists and maps are stored as Gson JSON; missing or unreadable JSON reads
 * back as an empty list or null. saveContent adds category names, favourites and progress to
 * portal rows before storing them, and the query methods filter and sort those rows with
 * predicates built from the same settings.
 */
package iptv.smarters.youtivi.base.helper;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import io.realm.BaseRealm;
import io.realm.RealmResults;

import iptv.smarters.youtivi.base.ProtectedCategories;
import iptv.smarters.youtivi.models.AppInfoModel;
import iptv.smarters.youtivi.models.CategoryModel;
import iptv.smarters.youtivi.models.EPGChannel;
import iptv.smarters.youtivi.models.LanguageModel;
import iptv.smarters.youtivi.models.MovieModel;
import iptv.smarters.youtivi.models.SeriesModel;
import iptv.smarters.youtivi.models.WordModels;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.Predicate;

/**
 * The app's settings (SharedPreferences "PREF", held in preferences) and its queries over the
 * content store (io.realm.BaseRealm). Keys: is_m3u, server_url, username, password, playlist_id,
 * parent_control, language_code, live_sort, allow_protocol, auto_update, content_of, content_time,
 * external_player, time_format, live_stream_format, is_grid, hide_*, live_category_order, app_info,
 * mac_address, device_key; per account (+ getKeySuffix()): live_custom_categories_ids,
 * protected_*, hidden_*, fav_*, locked_channels, movie_progress, recent_*.
 */
public class PreferencesHelper {
    /**
     * Gson type token, so stored JSON arrays come back as List<String>.
     */
    static final Type STRINGS = new TypeToken<List<String>>() {}.getType();
    /**
     * Category names are lowercased and checked for containing any of these words.
     */
    static final String[] ADULT = {"xxx", "porn", "adult"};

    public final SharedPreferences preferences;
    public final Gson jsonConverter = new Gson();
    /**
     * Snapshot fields; they change only when init runs, not when the settings are edited
     * elsewhere.
     */
    public String serverUrl;
    public String username;
    public String password;
    public String keyPrefix;

    public PreferencesHelper(Context context, int mode) {
        preferences = context.getSharedPreferences("PREF", mode);
        // The login fields are filled at construction, so a helper made before a playlist switch
        // keeps the old account until init is called on it.
        init();
    }

    public static PreferencesHelper getInstance(Context context) {
        return new PreferencesHelper(context, 0);
    }

    final SharedPreferences prefs() {
        return preferences;
    }

    /** (Re)reads the current playlist's login; the account key is its username. */
    public final void init() {
        SharedPreferences p = prefs();
        serverUrl = p.getString("server_url", "");
        username = p.getString("username", "");
        password = p.getString("password", "");
        // Example: username "" gives keyPrefix "default" and suffix "_default", so movie
        // favourites live under "fav_vod_streams_default".
        keyPrefix = username.isEmpty() ? "default" : username;
    }

    /** Remembers the playlist as the current one. */
    public final void setPlaylist(AppInfoModel.UrlModel playlist) {
        String url = playlist.url == null ? "" : playlist.url.trim();
        // commit writes synchronously, so the init call below reads the new values.
        prefs().edit().putString("playlist_id", playlist.id).putString("server_url", url.endsWith("/") ? url : url + "/")
                .putString("username", playlist.username == null ? "" : playlist.username)
                .putString("password", playlist.password == null ? "" : playlist.password)
                .putBoolean("is_m3u", url.toLowerCase().contains(".m3u")).commit();
        // Refreshes serverUrl, username, password and keyPrefix from what was just written.
        init();
    }

    public final boolean isM3u() { return prefs().getBoolean("is_m3u", false); }
    public final String getServerUrl() { return serverUrl; }
    public final String getUsername() { return username; }
    public final String getPassword() { return password; }
    public final String getKeyPrefix() { return keyPrefix; }
    public final String getKeySuffix() { return "_" + keyPrefix; }
    public final String getParentPassword() { return prefs().getString("parent_control", "0000"); }
    public final int getLiveSortType() { return prefs().getInt("live_sort", 0); }
    public final boolean isProtocolAllowed() { return prefs().getBoolean("allow_protocol", false); }
    public final int getAutoUpdateType() { return prefs().getInt("auto_update", 0); }

    /** Records that the store now holds this playlist's content, fetched from its portal now. */
    public final void setContentFetched(AppInfoModel.UrlModel playlist) {
        // The whole playlist's JSON is stored, so isContentFresh can tell whether any of its
        // fields changed since the fetch.
        prefs().edit().putString("content_of", toJson(playlist)).putLong("content_time", System.currentTimeMillis()).apply();
    }

    /**
     * Whether a start may use the stored content of the playlist (as it is now) instead of fetching it again:
     * auto update 0 fetches every time, 1 once a day, 2 once in two days.
     */
    public final boolean isContentFresh(AppInfoModel.UrlModel playlist) {
        // Three checks: the playlist's JSON equals the fetched one, the store has live categories,
        // and the age is under the window. Example: auto update 1 gives 86,400,000 ms, so content
        // fetched 23 hours ago is fresh and content fetched 25 hours ago is not. Auto update 0
        // gives a window of 0, so the content is never fresh.
        return toJson(playlist).equals(prefs().getString("content_of", "")) && !BaseRealm.rows("live_categories").isEmpty()
                && System.currentTimeMillis() - prefs().getLong("content_time", 0) < getAutoUpdateType() * 86400000L;
    }

    public final String getLanguageCode() { return prefs().getString("language_code", "en"); }
    public final void setLanguageCode(String code) { prefs().edit().putString("language_code", code).apply(); }

    /** The languages of the saved app info; English alone when it has none. */
    public final List<LanguageModel> getLanguages() {
        AppInfoModel info = getAppInfo();
        List<LanguageModel> list = info == null || info.languages == null ? new ArrayList<>() : info.languages;
        // Adds English to the app info's own empty list. That object is newly parsed on every
        // call, so the saved settings are unchanged.
        if (list.isEmpty()) list.add(new LanguageModel("en", "English", new WordModels()));
        return list;
    }

    /**
     * Null when nothing is saved or the JSON cannot be read.
     */
    public final AppInfoModel getAppInfo() { return fromJson(prefs().getString("app_info", null), AppInfoModel.class); }
    public final void setAppInfo(AppInfoModel info) { prefs().edit().putString("app_info", toJson(info)).apply(); }

    /** The MAC address shown to the account server; a stable random one where the device hides it. */
    public final String getMacAddress() {
        String mac = prefs().getString("mac_address", "");
        if (mac.isEmpty()) {
            // Only the high 64 bits of a random UUID are used.
            long bits = UUID.randomUUID().getMostSignificantBits();
            // The first octet is always "02"; the other five come from the random bits.
            StringBuilder b = new StringBuilder("02");
            // Example: i = 1 takes bits 8 to 15 and i = 5 takes bits 40 to 47. Each is printed as
            // two upper-case hex digits after a colon.
            for (int i = 1; i < 6; i++) b.append(String.format(":%02X", (bits >> (8 * i)) & 0xff));
            mac = b.toString();
            // Saved on first use, so later calls return the same address.
            prefs().edit().putString("mac_address", mac).apply();
        }
        return mac;
    }

    /** The device key shown beside the MAC address; made once and kept, like it. */
    public final String getDeviceKey() {
        String key = prefs().getString("device_key", "");
        if (key.isEmpty()) {
            // The first eight characters of a random UUID string, which are hex digits, in upper
            // case.
            key = UUID.randomUUID().toString().substring(0, 8).toUpperCase();
            prefs().edit().putString("device_key", key).apply();
        }
        return key;
    }

    /** The account server's user: this device, by its MAC address. */
    public final String getUserId() { return getMacAddress().replace(":", "").toLowerCase(); }

    public final List<String> getCustomCategoryIds() { return strings("live_custom_categories_ids"); }
    public final List<String> getProtectedLive() { return strings("protected_live"); }
    public final List<String> getProtectedSeries() { return strings("protected_series"); }
    public final List<String> getProtectedMovies() { return strings("protected_movies"); }
    /** Hidden category ids of "live", "vod" or "series". */
    public final List<String> getHiddenCategories(String type) { return strings("hidden_" + type); }
    public final void setHiddenCategories(String type, List<String> ids) { putStrings("hidden_" + type, ids); }

    final List<String> strings(String key) {
        // Example: key "hidden_live" with username "bob" reads "hidden_live_bob".
        List<String> list = fromJson(prefs().getString(key + getKeySuffix(), null), STRINGS);
        // Missing or unreadable JSON gives a new empty list, which the caller may change.
        return list == null ? new ArrayList<>() : list;
    }

    final void putStrings(String key, List<String> list) {
        // commit rather than apply, so a read right after sees the list.
        prefs().edit().putString(key + getKeySuffix(), toJson(list)).commit();
    }

    final String toJson(Object value) { return jsonConverter.toJson(value); }

    final <T> T fromJson(String json, Type type) {
        try {
            // Gson's parse failures are RuntimeExceptions and come back as null, the same as a
            // missing value.
            return json == null ? null : jsonConverter.fromJson(json, type);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /**
     * Fills a store table with the portal's rows ("live_categories", "vod_categories",
     * "series_categories", "live_streams", "vod_streams", "series"). Adult categories become
     * protected; streams get their category name, favourite flag and movie progress.
     */
    public final void saveContent(String table, List<?> rows) {
        if (table.endsWith("_categories")) {
            // The prefix before the first underscore: "live_categories" gives "live" and
            // "vod_categories" gives "vod".
            String type = table.substring(0, table.indexOf('_'));
            List<String> ids = new ArrayList<>();
            for (Object row : rows) {
                ((CategoryModel) row).type = type;
                // String.valueOf turns a null name into "null", which contains none of the words.
                String name = String.valueOf(((CategoryModel) row).name).toLowerCase();
                // A category that matches several words is still added only once.
                for (String word : ADULT) if (name.contains(word) && !ids.contains(((CategoryModel) row).id)) ids.add(((CategoryModel) row).id);
            }
            // The vod section is stored as "protected_movies"; the others become "protected_live"
            // and "protected_series".
            putStrings(type.equals("vod") ? "protected_movies" : "protected_" + type, ids);
            // The in-memory lists are replaced with the same ids, so they match what was just
            // saved.
            if (type.equals("live")) ProtectedCategories.liveLockedIds = ids;
            else if (type.equals("series")) ProtectedCategories.seriesLockedIds = ids;
            else { ProtectedCategories.movieLockedIds = ids; ProtectedCategories.categoryIds = new ArrayList<>(ids); }
        } else {
            Map<String, String> names = new HashMap<>();
            // Names come from the store's category table, so categories must be saved before their
            // streams for the names to be filled.
            for (Object c : BaseRealm.rows(table.equals("live_streams") ? "live_categories" : table.equals("series") ? "series_categories" : "vod_categories"))
                names.put(((CategoryModel) c).id, ((CategoryModel) c).name);
            // Favourites are matched by name, so a name in the list marks every row that has it.
            Set<String> favs = new HashSet<>(strings("fav_" + table));
            Map<String, Integer> progress = progress();
            for (Object row : rows) {
                if (row instanceof MovieModel) {
                    MovieModel m = (MovieModel) row;
                    // A row that already has a category name keeps it; an unknown id leaves the
                    // name null.
                    if (m.category_name == null) m.category_name = names.get(m.category_id);
                    m.is_favorite = favs.contains(m.name);
                    // Progress is matched by name too; a movie never watched gets 0.
                    m.pro = progress.containsKey(m.name) ? progress.get(m.name) : 0;
                } else if (row instanceof SeriesModel) {
                    SeriesModel s = (SeriesModel) row;
                    if (s.category_name == null) s.category_name = names.get(s.category_id);
                    s.is_favorite = favs.contains(s.name);
                } else if (row instanceof EPGChannel) {
                    ((EPGChannel) row).is_favorite = favs.contains(((EPGChannel) row).name);
                }
            }
        }
        // Both branches end by storing the rows, categories and streams alike.
        BaseRealm.put(table, rows);
    }

    /** The categories of "live", "vod" or "series" without the hidden ones; live ones in the chosen order. */
    public final List<CategoryModel> getCategories(String type) {
        // Hidden ids are per account, because strings adds the key suffix.
        List<String> hidden = getHiddenCategories(type);
        List<CategoryModel> list = new ArrayList<>();
        for (Object c : BaseRealm.rows(type + "_categories")) if (!hidden.contains(((CategoryModel) c).id)) list.add((CategoryModel) c);
        if (type.equals("live")) {
            // Order 3 sorts by position in the custom list. Ids missing from it get
            // Integer.MAX_VALUE and, because List.sort is stable, stay at the end in store order.
            int order = prefs().getInt("live_category_order", 0);
            // Read from memory, so this is the order last loaded by ProtectedCategories.setLive or
            // update.
            List<String> ids = ProtectedCategories.liveOrder;
            // 1 sorts A-Z and 2 sorts Z-A by lowercased name; 0 keeps the store's order.
            if (order == 1 || order == 2) list.sort(byName(order));
            else if (order == 3) list.sort(Comparator.comparingInt(c -> ids.indexOf(c.id) < 0 ? Integer.MAX_VALUE : ids.indexOf(c.id)));
        }
        return list;
    }

    static <T> Comparator<T> byName(int sort) {
        Comparator<T> c = Comparator.comparing(o -> nameOf(o).toLowerCase());
        // reversed gives Z-A for sort 2; any other value gives A-Z.
        return sort == 2 ? c.reversed() : c;
    }

    static String nameOf(Object row) {
        String name = row instanceof EPGChannel ? ((EPGChannel) row).name : row instanceof MovieModel ? ((MovieModel) row).name
                : row instanceof SeriesModel ? ((SeriesModel) row).name : ((CategoryModel) row).name;
        // A null name becomes "", so neither sorting nor filtering sees null.
        return name == null ? "" : name;
    }

    static String categoryOf(Object row) {
        // A row that is neither a channel nor a movie is cast to SeriesModel.
        return row instanceof EPGChannel ? ((EPGChannel) row).category_id : row instanceof MovieModel ? ((MovieModel) row).category_id : ((SeriesModel) row).category_id;
    }

    /**
     * A live result over a stream table: rows of the category (null or "all_id": all; "fav_id": favourites;
     * "lock_id": locked channels; "resume_id": movies with progress) whose name holds the filter;
     * favoriteOnly keeps favourites; sort 0 keeps the portal's order, 1 A-Z, 2 Z-A.
     */
    final RealmResults query(String table, CategoryModel category, String filter, boolean favoriteOnly, int sort, Predicate<Object> extra) {
        String id = category == null ? null : category.id;
        // A null filter matches every name, since every string contains "".
        String text = filter == null ? "" : filter.toLowerCase();
        // The four special ids let rows of any category through, and "resume_id" then also needs
        // progress above 0. Example: with favoriteOnly false and id "12", the favourite clause is
        // true for every row, while id "fav_id" requires isFavorite.
        Predicate<Object> p = row -> (id == null || "all_id".equals(id) || "fav_id".equals(id) || "lock_id".equals(id) || "resume_id".equals(id) || id.equals(categoryOf(row)))
                && (!"resume_id".equals(id) || ((MovieModel) row).pro > 0)
                && (!favoriteOnly && !"fav_id".equals(id) || isFavorite(row))
                && nameOf(row).toLowerCase().contains(text) && (extra == null || extra.test(row));
        // Sort 0 passes a null comparator, so the store keeps its own order.
        return BaseRealm.get().where(table, p, sort == 0 ? null : byName(sort));
    }

    static boolean isFavorite(Object row) {
        return row instanceof EPGChannel ? ((EPGChannel) row).is_favorite : row instanceof MovieModel ? ((MovieModel) row).is_favorite : ((SeriesModel) row).is_favorite;
    }

    /** The channels a live category lists: locked channels only in "lock_id", elsewhere left out. */
    public final RealmResults queryChannels(CategoryModel category, String filter, boolean favoriteOnly, int sort) {
        // Locked channels are kept as stream ids, per account.
        List<String> locked = strings("locked_channels");
        boolean lockList = category != null && "lock_id".equals(category.id);
        // Example: in "lock_id" only locked channels pass. In any other category locked ones are
        // dropped, so a locked channel never shows in a normal list.
        return query("live_streams", category, filter, favoriteOnly, sort, row -> locked.contains(((EPGChannel) row).stream_id) == lockList);
    }

    /**
     * Every row of a category's section (locked channels included): by its type, else by the
     * section listing its id (live first), else movies (the movie tab's "all_id", "fav_id", "resume_id").
     */
    public final RealmResults queryStreams(CategoryModel category, String filter, boolean favoriteOnly, int sort) {
        String type = category.type;
        // When the category already has a type, the inner loop runs over an empty list and the
        // type is kept. With no type and no table listing the id, it stays null and movies are
        // queried.
        for (String t : new String[]{"live", "vod", "series"})
            for (Object c : type == null ? BaseRealm.rows(t + "_categories") : new ArrayList<>())
                if (((CategoryModel) c).id.equals(category.id)) type = t;
        return query("live".equals(type) ? "live_streams" : "series".equals(type) ? "series" : "vod_streams", category, filter, favoriteOnly, sort, null);
    }

    public final RealmResults queryMovies(CategoryModel category, String filter, boolean favoriteOnly, int sort) {
        return query("vod_streams", category, filter, favoriteOnly, sort, null);
    }

    public final RealmResults querySeries(CategoryModel category, String filter, boolean favoriteOnly, int sort) {
        return query("series", category, filter, favoriteOnly, sort, null);
    }

    public final List<EPGChannel> getLockedChannels() {
        // A category with the id "lock_id" and no filter or sort selects every locked channel in
        // the store's order.
        return queryChannels(new CategoryModel("lock_id", ""), "", false, 0);
    }

    public final void setChannelLocked(EPGChannel channel, boolean locked) {
        List<String> ids = strings("locked_channels");
        // Removing first keeps each id in the list at most once.
        ids.remove(channel.stream_id);
        if (locked) ids.add(channel.stream_id);
        putStrings("locked_channels", ids);
        BaseRealm.changed();
    }

    /** Stores a favourite flag by name on every row of that name, then runs the callback. */
    final void setFavorite(String table, String name, boolean favorite, Runnable callback) {
        List<String> names = strings("fav_" + table);
        // Removing before adding keeps each name once, and the list is saved before any row is
        // updated.
        names.remove(name);
        if (favorite) names.add(name);
        putStrings("fav_" + table, names);
        for (Object row : BaseRealm.rows(table)) {
            // Every row with this name is flagged, across all categories.
            if (!name.equals(nameOf(row))) continue;
            if (row instanceof MovieModel) ((MovieModel) row).is_favorite = favorite;
            else if (row instanceof SeriesModel) ((SeriesModel) row).is_favorite = favorite;
            else ((EPGChannel) row).is_favorite = favorite;
        }
        BaseRealm.changed();
        // The callback runs only after both the settings and the rows are updated.
        if (callback != null) callback.run();
    }

    public final void setMovieFavorite(String name, boolean favorite, Runnable callback) { setFavorite("vod_streams", name, favorite, callback); }
    public final void setSeriesFavorite(String name, boolean favorite, Runnable callback) { setFavorite("series", name, favorite, callback); }
    public final void setChannelFavorite(String name, boolean favorite, Runnable callback) { setFavorite("live_streams", name, favorite, callback); }

    final Map<String, Integer> progress() {
        // A map from movie name to percent watched, kept per account.
        Map<String, Integer> map = fromJson(prefs().getString("movie_progress" + getKeySuffix(), null), new TypeToken<Map<String, Integer>>() {}.getType());
        return map == null ? new HashMap<>() : map;
    }

    /** Stores how far (percent) a movie was watched; 0 clears it. */
    public final void setMovieProgress(String name, int percent) {
        Map<String, Integer> map = progress();
        // Example: 45 stores 45. 0 removes the entry, and rows with that name get pro 0.
        if (percent > 0) map.put(name, percent); else map.remove(name);
        prefs().edit().putString("movie_progress" + getKeySuffix(), toJson(map)).commit();
        for (Object row : BaseRealm.rows("vod_streams")) if (name.equals(((MovieModel) row).name)) ((MovieModel) row).pro = percent;
        BaseRealm.changed();
    }

    /** How far (percent) an episode, by id, was watched; 0 when never. */
    public final int getEpisodeProgress(String id) { return prefs().getInt("episode_progress" + getKeySuffix() + id, 0); }
    /**
     * The key is "episode_progress" + suffix + id, e.g. "episode_progress_default42" for id "42"
     * with no username; it is written with commit.
     */
    public final void setEpisodeProgress(String id, int percent) { prefs().edit().putInt("episode_progress" + getKeySuffix() + id, percent).commit(); }

    public final List<EPGChannel> getRecentChannels() { return recent("recent_channels", EPGChannel.class); }
    public final List<MovieModel> getRecentMovies() { return recent("recent_movies", MovieModel.class); }
    public final List<SeriesModel> getRecentSeries() { return recent("recent_series", SeriesModel.class); }

    final <T> List<T> recent(String key, Class<T> type) {
        List<T> list = new ArrayList<>();
        // Read as a raw JSON tree, so each element can be converted to the requested class.
        JsonElement json = fromJson(prefs().getString(key + getKeySuffix(), null), JsonElement.class);
        // Anything that is not a JSON array gives an empty list.
        if (json != null && json.isJsonArray())
            for (JsonElement e : json.getAsJsonArray()) list.add(jsonConverter.fromJson(e, type));
        return list;
    }

    /** Puts a played channel, movie or series first in its recent list (at most 20, one per name). */
    public final void addRecent(Object item) {
        String key = item instanceof EPGChannel ? "recent_channels" : item instanceof MovieModel ? "recent_movies" : "recent_series";
        // A missing list reads as "[]".
        JsonArray old = JsonParser.parseString(prefs().getString(key + getKeySuffix(), "[]")).getAsJsonArray();
        JsonArray list = new JsonArray();
        // The new item goes first, so the list runs newest first.
        list.add(jsonConverter.toJsonTree(item));
        for (JsonElement e : old) {
            // Older entries follow in order until 20 are held, and one with the same name is
            // dropped. Example: with 20 stored and the item's name among them, the result is the
            // item plus the other 19. With no match, the oldest entry falls off.
            if (list.size() < 20 && !nameOf(item).equals(e.getAsJsonObject().has("name") ? e.getAsJsonObject().get("name").getAsString() : "")) list.add(e);
        }
        // Written with commit, so a read right after sees the new list.
        prefs().edit().putString(key + getKeySuffix(), list.toString()).commit();
    }

    /** Empties "recent_channels", "recent_movies" or "recent_series". */
    public final void clearRecent(String key) {
        // Removes only the current account's list, since the key carries its suffix.
        prefs().edit().remove(key + getKeySuffix()).commit();
    }
}

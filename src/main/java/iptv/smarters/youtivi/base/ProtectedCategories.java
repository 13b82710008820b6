/*
 * Static lists shared across screens. They hold the locked category ids of the live, movie and
 * series sections, the custom live order that PreferencesHelper.getCategories reads, and the
 * account server's login, read once from system properties. The setters replace the lists as a
 * whole rather than editing them.
 */
package iptv.smarters.youtivi.base;

import android.content.Context;

import iptv.smarters.youtivi.base.helper.PreferencesHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * In-memory copies of the account settings the screens check often: the parental-locked category
 * ids per section, the live categories' custom order, and the account server's login (from the
 * "iptv.api.*" settings, never from an address in the code).
 */
public final class ProtectedCategories {
    /**
     * Each of these defaults to "" when its property is not set.
     */
    public static String apiUrl = System.getProperty("iptv.api.url", "");
    public static String apiUsername = System.getProperty("iptv.api.username", "");
    public static String apiPassword = System.getProperty("iptv.api.password", "");
    public static String requestedWith = "iptv.smarters.youtivi";

    public static List<String> liveLockedIds = new ArrayList<>();
    public static List<String> seriesLockedIds = new ArrayList<>();
    public static List<String> movieLockedIds = new ArrayList<>();
    /** Movie categories whose movies may not become favourites: the locked ones. */
    public static ArrayList<String> categoryIds = new ArrayList<>();
    public static List<String> liveOrder = new ArrayList<>();

    /** Locked live ids; also loads the saved custom order of live categories. */
    public static void setLive(Context context, List<String> ids) {
        // Keeps the caller's list itself, so later changes to that list show here.
        liveLockedIds = ids;
        // Order 3 in PreferencesHelper.getCategories sorts the live categories by this list.
        liveOrder = new PreferencesHelper(context, 0).getCustomCategoryIds();
    }

    public static void setSeries(Context context, List<String> ids) {
        seriesLockedIds = ids;
    }

    public static void setMovies(Context context, List<String> ids) {
        movieLockedIds = ids;
        // A separate copy, so changes to categoryIds leave movieLockedIds as they are.
        categoryIds = new ArrayList<>(ids);
    }

    /** A new custom order of live categories was saved. */
    public static void update(Context context, List ids) {
        liveOrder = ids;
    }
}

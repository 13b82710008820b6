/*
 * Looks up category names by id in the content store and finds installed external players. The
 * category lookup scans a store table in order and returns the first matching row's name. The
 * player checks ask the package manager about specific packages and return null when none answers.
 */
package common;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import io.realm.BaseRealm;

import iptv.smarters.youtivi.models.CategoryModel;

import player.ExternalPlayer;

/** Category names from the content store and the players installed beside the app. */
public final class AppUtils {
    static final String VLC = "org.videolan.vlc";
    /**
     * Searched in this order, so the pro package wins when both are installed.
     */
    static final String[] MX = {"com.mxtech.videoplayer.pro", "com.mxtech.videoplayer.ad"};

    public static String getSeriesCategoryName(String categoryId) {
        return categoryName("series_categories", categoryId);
    }

    public static String getMovieCategoryName(String categoryId) {
        return categoryName("vod_categories", categoryId);
    }

    /**
     * Scans every row of the table in order and returns "" when no category has the id.
     */
    static String categoryName(String table, String categoryId) {
        for (Object row : BaseRealm.rows(table)) {
            if (((CategoryModel) row).id.equals(categoryId)) return ((CategoryModel) row).name;
        }
        return "";
    }

    // MX Player's (pro, else free) activity that plays a stream; null when it is not installed
    public static ExternalPlayer findExternalPlayer(Context context) {
        for (String packageName : MX) {
            Intent intent = new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.parse("http:"), "video/*").setPackage(packageName);
            for (ResolveInfo info : context.getPackageManager().queryIntentActivities(intent, 0)) {
                // The first resolving activity is taken, because the loop returns on its first
                // pass.
                return new ExternalPlayer(packageName, info.activityInfo.name);
            }
        }
        return null;
    }

    // VLC's launch intent, or null when VLC is not installed
    public static Intent findVlcPlayer(Context context) {
        return context.getPackageManager().getLaunchIntentForPackage(VLC);
    }
}

package common;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import io.realm.d_2;

import iptv.smarters.youtivi.models.CategoryModel;

import player.ExternalPlayer;

/** Category names from the content store and the players installed beside the app. */
public final class AppUtils {
    static final String VLC = "org.videolan.vlc";

    public static String getSeriesCategoryName(String categoryId) {
        return categoryName("series_categories", categoryId);
    }

    public static String getMovieCategoryName(String categoryId) {
        return categoryName("vod_categories", categoryId);
    }

    static String categoryName(String table, String categoryId) {
        for (Object row : d_2.rows(table)) {
            if (((CategoryModel) row).id.equals(categoryId)) return ((CategoryModel) row).name;
        }
        return "";
    }

    // The first other app that plays a video stream; null when none is installed
    public static ExternalPlayer findExternalPlayer(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.parse("http://localhost/video.mp4"), "video/*");
        for (ResolveInfo info : context.getPackageManager().queryIntentActivities(intent, 0)) {
            String packageName = info.activityInfo.packageName;
            if (!packageName.equals(context.getPackageName())) return new ExternalPlayer(packageName, info.activityInfo.name);
        }
        return null;
    }

    // VLC's launch intent, or null when VLC is not installed
    public static Intent findVlcPlayer(Context context) {
        return context.getPackageManager().getLaunchIntentForPackage(VLC);
    }
}

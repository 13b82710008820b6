package iptv.smarters.youtivi.base.helper;

import android.content.Context;

/** Stream addresses on an Xtream-style portal, and the device check of the players. */
public final class StreamHelper {
    public static String buildMovieUrl(String serverUrl, String username, String password, Object streamId, String extension) {
        return serverUrl + "movie/" + username + "/" + password + "/" + streamId + "." + extension;
    }

    public static boolean isTvDevice(Context context) {
        return DeviceHelper.isTv(context);
    }
}

/*
 * Joins serverUrl, "movie/", username, password and "streamId.extension" with slashes, so
 * serverUrl needs its trailing slash or the path runs together.
 */
package iptv.smarters.youtivi.base.helper;

/** Stream addresses on an Xtream-style portal (the server url ends with a slash). */
public final class StreamHelper {
    public static String buildMovieUrl(String serverUrl, String username, String password, Object streamId, String extension) {
        return serverUrl + "movie/" + username + "/" + password + "/" + streamId + "." + extension;
    }
}

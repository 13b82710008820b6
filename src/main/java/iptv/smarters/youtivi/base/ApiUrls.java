/*
 * Relative paths of the account server's endpoints, joined to its login address when a request is
 * posted.
 */
package iptv.smarters.youtivi.base;

/**
 * The account server's payment (%s% takes the app info's pay path), parent password and playlist
 * change addresses, relative to its login address (ProtectedCategories.apiUrl, a setting); ApiClient.post
 * resolves them.
 */
public final class ApiUrls {
    public static String paymentUrl = "pay/%s%";
    public static String parentPasswordUrl = "parent";
    public static String playlistUrl = "playlist";
}

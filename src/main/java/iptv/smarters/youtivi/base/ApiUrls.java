package iptv.smarters.youtivi.base;

/** The account server's payment (%s% takes the app info's pay path) and parent password addresses. */
public final class ApiUrls {
    public static String paymentUrl = ProtectedCategories.apiUrl.replaceAll("[^/]*$", "") + "pay/%s%";
    public static String parentPasswordUrl = ProtectedCategories.apiUrl.replaceAll("[^/]*$", "") + "parent";
}

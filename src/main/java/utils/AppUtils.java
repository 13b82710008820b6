/*
 * Answers account and build questions: whether an account is lifetime, the three build flags, and
 * the device and app identifiers. The flags are constants set to false, so their getters always
 * return false.
 */
package utils;

import android.content.Context;
import android.provider.Settings;

import iptv.smarters.youtivi.models.AppInfoModel;

/** Account and build facts: lifetime accounts, the premium and TV-only builds, device ids. */
public final class AppUtils {
    // Build flags of this variant: not premium, phones and TVs, payments on
    static final boolean PREMIUM = false, TV_ONLY = false, PAYMENT_DISABLED = false;

    // A lifetime account carries "lifetime" in place of its expiry date
    public static boolean isLifetime(AppInfoModel appInfo) {
        // The constant is the receiver, so a null expiry gives false instead of throwing, and any
        // letter case of lifetime matches. appInfo itself must not be null.
        return "lifetime".equalsIgnoreCase(appInfo.getExpiredDate());
    }

    public static boolean isPremium() {
        return PREMIUM;
    }

    public static boolean isTvOnly() {
        return TV_ONLY;
    }

    public static boolean isPaymentDisabled() {
        return PAYMENT_DISABLED;
    }

    public static String getDeviceIdentifier(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // A null ANDROID_ID becomes an empty string, so callers never receive null.
        return id == null ? "" : id;
    }

    public static String getAppIdentifier(Context context) {
        return context.getPackageName();
    }
}

/*
 * Static helpers that read the "PREF" settings and the saved app info. They classify the device,
 * pick the words of the chosen language and locate the current playlist. Each call builds a fresh
 * PreferencesHelper, so it always reflects what is saved at that moment.
 */
package iptv.smarters.youtivi.base.helper;

import android.app.UiModeManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;

import iptv.smarters.youtivi.models.AppInfoModel;
import iptv.smarters.youtivi.models.LanguageModel;
import iptv.smarters.youtivi.models.WordModels;

/** Device kind, the labels of the chosen language and the current playlist's index. */
public final class DeviceHelper {

    // The device type setting (0 TV, 1 Mobile) wins over what the system reports
    public static boolean isTv(Context context) {
        // -1 means the setting was never chosen, so the system UI mode decides.
        int type = context.getSharedPreferences("PREF", Context.MODE_PRIVATE).getInt("device_type", -1);
        // Any stored value other than 0 counts as not a TV.
        if (type >= 0) return type == 0;
        UiModeManager uiModeManager = (UiModeManager) context.getSystemService(Context.UI_MODE_SERVICE);
        return uiModeManager != null && uiModeManager.getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION;
    }

    public static boolean isTablet(Context context) {
        // Never true on a TV. Otherwise the smallest width must be 600dp or more: 600 gives true,
        // 599 false.
        return !isTv(context) && context.getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }

    // The words of the saved language; English defaults when it has none
    public static WordModels getWordModels(Context context) {
        PreferencesHelper prefs = new PreferencesHelper(context, 0);
        String code = prefs.getLanguageCode();
        // getLanguages is never empty. A language that matches the code but has no words is
        // skipped.
        for (LanguageModel language : prefs.getLanguages()) {
            if (code.equals(language.getCode()) && language.words != null) return language.words;
        }
        // Reached when no saved language has both the code and words.
        return new WordModels();
    }

    public static WordModels getWords(Context context) {
        return getWordModels(context);
    }

    // Position of the current playlist among the account's playlists, -1 when none is saved
    public static int getPlaylistIndex(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("PREF", Context.MODE_PRIVATE);
        AppInfoModel appInfo = new PreferencesHelper(context, 0).getAppInfo();
        String id = preferences.getString("playlist_id", null);
        // Example: a saved id "b" among playlists with ids a, b and c returns 1. A missing app
        // info, playlist list or id returns -1.
        if (appInfo == null || appInfo.getResult() == null || id == null) return -1;
        for (int i = 0; i < appInfo.getResult().size(); i++) {
            if (id.equals(appInfo.getResult().get(i).getId())) return i;
        }
        return -1;
    }
}

/*
 * Application class that exposes itself through a static instance. It keeps process-wide static
 * state: the catch-up categories, the version and account values, and the in-memory app info
 * loaded from the settings.
 */
package iptv.smarters.youtivi.app;

import android.app.Application;
import android.content.Context;

import iptv.smarters.youtivi.base.helper.PreferencesHelper;
import iptv.smarters.youtivi.models.AppInfoModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The application: the catch-up categories of the connected playlist, the app info's version and
 * the account keys.
 */
public class MyApp extends Application {
    public static List catchUpCategories = new ArrayList();
    // This build's version, compared with the app info's by the update check
    public static String appVersion = "1.0";
    public static AppInfoModel appInfo;
    public static String keySuffix = "parent";
    public static String appCode = "1";
    static MyApp instance;

    public static MyApp getInstance(Context context) {
        // Falls back to the application context when called before onCreate has set instance.
        if (instance == null) instance = (MyApp) context.getApplicationContext();
        return instance;
    }

    // Forgets the app info held in memory (the saved copy keeps the playlists and languages)
    public static void resetAppInfo() {
        // After this, readers see null until loadAppInfo runs again.
        appInfo = null;
    }

    // Reloads the app info: the saved one, which the account server's last answer wrote
    public final void loadAppInfo() {
        appInfo = new PreferencesHelper(this, 0).getAppInfo();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set here so that once the process is up, getInstance returns it without touching the
        // Context.
        instance = this;
    }
}

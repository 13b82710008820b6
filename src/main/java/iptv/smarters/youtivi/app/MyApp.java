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
    public static String appVersion = "1.0";
    public static String keySuffix = "parent";
    public static String appCode = "1";
    static MyApp instance;

    public static MyApp getInstance(Context context) {
        if (instance == null) instance = (MyApp) context.getApplicationContext();
        return instance;
    }

    // Forgets the saved app info, so the next load takes the account server's answer
    public static void resetAppInfo() {
        appVersion = "1.0";
        if (instance != null) new PreferencesHelper(instance, 0).setAppInfo(null);
    }

    // Reloads the app info: the saved one until the account server answers
    public final void loadAppInfo() {
        AppInfoModel info = new PreferencesHelper(this, 0).getAppInfo();
        if (info != null && info.getApp_version() != null) appVersion = info.getApp_version();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}

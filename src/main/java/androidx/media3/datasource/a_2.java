package androidx.media3.datasource;

import iptv.smarters.youtivi.base.AppInfoActivity;
import iptv.smarters.youtivi.base.helper.DeviceHelper;
import iptv.smarters.youtivi.base.helper.PreferencesHelper;
import iptv.smarters.youtivi.models.AppInfoModel;

/**
 * The receiver of the account's app info (kind 14: the config request of an AppInfoActivity).
 * g(null) means the request failed: the saved app info stands in, when there is one; else the login
 * failure is shown.
 */
public final class a_2 {
    public final int kind;
    public final Object target;

    public a_2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    public final void g(Object result) {
        AppInfoActivity activity = (AppInfoActivity) target;
        PreferencesHelper prefs = new PreferencesHelper(activity, 0);
        AppInfoModel appInfo = result instanceof AppInfoModel ? (AppInfoModel) result : prefs.getAppInfo();
        if (appInfo == null) {
            activity.showMessage("", 0, DeviceHelper.getWordModels(activity).getLogin_failed());
            return;
        }
        if (result != null) prefs.setAppInfo(appInfo);
        activity.appInfo = appInfo;
        activity.onAppInfoLoaded(appInfo);
    }
}

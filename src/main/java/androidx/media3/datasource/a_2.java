/*
 * Handles the result of the app-info request for the AppInfoActivity held in target. Anything that
 * is not an AppInfoModel, null included, shows the localized login-failure text and stops there. A
 * valid model is saved through PreferencesHelper, set on the activity, and then passed to
 * onAppInfoLoaded.
 */
package androidx.media3.datasource;

import iptv.smarters.youtivi.base.AppInfoActivity;
import iptv.smarters.youtivi.base.helper.DeviceHelper;
import iptv.smarters.youtivi.base.helper.PreferencesHelper;
import iptv.smarters.youtivi.models.AppInfoModel;

/**
 * The receiver of the account's app info (kind 14: the config request of an AppInfoActivity).
 * g(null) means the request failed: the login failure is shown and nothing is checked or loaded;
 * only the account's answer is saved and goes on to the expiry check.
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
        if (!(result instanceof AppInfoModel)) {
            activity.showMessage("", 0, DeviceHelper.getWordModels(activity).getAccount_login_failed());
            return;
        }
        AppInfoModel appInfo = (AppInfoModel) result;
        // The model is saved and assigned before onAppInfoLoaded runs, so code reached from that
        // call can read the new info from either place.
        new PreferencesHelper(activity, 0).setAppInfo(appInfo);
        activity.appInfo = appInfo;
        activity.onAppInfoLoaded(appInfo);
    }
}

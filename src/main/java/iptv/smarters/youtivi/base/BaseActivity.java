/*
 * Contract the account dialogs use to drive their host activity: continue, exit, reload, store a
 * new app info or start another screen.
 */
package iptv.smarters.youtivi.base;

import android.content.Intent;

import iptv.smarters.youtivi.models.AppInfoModel;

/** What the account dialogs ask of the activity that shows them. */
public interface BaseActivity {
    void onContinue();

    void exitApp();

    void reload();

    void updateAppInfo(AppInfoModel appInfo);

    void startActivity(Intent intent);
}

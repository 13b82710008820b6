/*
 * Base activity for loading the account and connecting a playlist. openPlaylist either reuses the
 * stored content or runs a PortalLoader, then reports through the abstract hooks. A failed login
 * hands over to the playlist picker and finishes this activity. It also answers the account
 * dialogs' continue, reload and app-info calls.
 */
package iptv.smarters.youtivi.base;

import android.content.Intent;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import iptv.smarters.youtivi.base.helper.DeviceHelper;
import iptv.smarters.youtivi.base.helper.PreferencesHelper;
import iptv.smarters.youtivi.models.AppInfoModel;
import iptv.smarters.youtivi.models.DataRequestBody;
import iptv.smarters.youtivi.pages.playlist.PlaylistActivity;
import iptv.smarters.youtivi.pages.playlist.PortalLoader;

/**
 * An activity that loads the account's app info and opens its playlists; the subclass reacts to
 * each step.
 */
public abstract class AppInfoActivity extends FragmentActivity implements BaseActivity {
    /**
     * When true, openPlaylist always fetches again instead of reusing the stored content.
     */
    public boolean isReloading;
    public int loadCounter;
    public AppInfoModel appInfo;

    public abstract void onAppInfoLoaded(AppInfoModel appInfoModel);

    public abstract void onLoadingChanged(boolean value);

    public abstract void loadDefaultPlaylist();

    public abstract void onPlaylistCleared();

    public abstract void onRequestSent(DataRequestBody dataRequestBody);

    public abstract void showLoader();

    public abstract void hideLoader();

    public void showMessage(String title, int type, String message) {
        // An empty title shows the message alone; otherwise the title sits on its own line above
        // it.
        Toast.makeText(this, title.isEmpty() ? message : title + "\n" + message, Toast.LENGTH_LONG).show();
    }

    // Connects the playlist; a refused login sends the user to the playlist picker. A start (not a
    // reload) keeps the stored content while the auto update setting allows (PreferencesHelper.isContentFresh).
    public void openPlaylist(AppInfoModel.UrlModel playlist) {
        // Example: auto update is 1 and this playlist's content was fetched ten hours ago. The
        // content is fresh, so there is no loader and no network, and PortalLoader.buildCatchUp
        // runs before onLoadingChanged.
        if (!isReloading && new PreferencesHelper(this, 0).isContentFresh(playlist)) {
            PortalLoader.buildCatchUp();
            onLoadingChanged(true);
            return;
        }
        // The loader is shown only on the fetching path. On success it stays up, and hiding it is
        // left to onLoadingChanged.
        showLoader();
        new PortalLoader(this, playlist, connected -> {
            if (connected) {
                onLoadingChanged(true);
            } else {
                hideLoader();
                Toast.makeText(this, DeviceHelper.getWordModels(this).getLogin_failed(), Toast.LENGTH_LONG).show();
                startActivity(new Intent(this, PlaylistActivity.class));
                // Finishing removes this activity, so Back from the picker does not return to the
                // failed session.
                finish();
            }
        }).start();
    }

    @Override
    public void onContinue() {
        loadDefaultPlaylist();
    }

    // Starts over: the account's app info is asked for again and checked again
    @Override
    public void reload() {
        // recreate rebuilds the activity, so its load sequence runs again from the start.
        recreate();
    }

    // A paid subscription's app info; the dialog that reports it decides what follows
    @Override
    public void updateAppInfo(AppInfoModel appInfo) {
        this.appInfo = appInfo;
        // Kept both in memory and in the settings, so later reads of the saved app info see it.
        new PreferencesHelper(this, 0).setAppInfo(appInfo);
    }
}

/*
 * Saves a playlist added or edited in the playlist dialog into the stored app info, then posts the
 * change to the account server as JSON. The local save always happens before the request is sent.
 * Only kind 18 redraws its target afterwards.
 */
package handlers;

import android.content.Context;

import com.google.gson.Gson;

import iptv.smarters.youtivi.base.ApiUrls;
import iptv.smarters.youtivi.base.ProtectedCategories;
import iptv.smarters.youtivi.base.helper.PreferencesHelper;
import iptv.smarters.youtivi.models.AppInfoModel;
import iptv.smarters.youtivi.models.DataRequestBody;
import iptv.smarters.youtivi.pages.playlist.PlaylistActivity;

import java.util.ArrayList;
import java.util.Map;

import network.ApiClient;

/**
 * AddPlaylistDialog's listener: stores the new (position -1) or edited playlist among the saved
 * app info's playlists, which the playlists screen lists, and sends it to the account server, whose
 * login answers list the account's playlists. Kind 17 comes from the settings tab, kind 18 from
 * PlaylistActivity, whose list is then redrawn.
 */
public final class AddPlaylistHandler {
    public final int kind;
    /**
     * Cast to PlaylistActivity only when kind is 18; other kinds never touch it.
     */
    public final Object target;

    public AddPlaylistHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    public final void onSave(Context context, AppInfoModel.UrlModel playlist, int position) {
        PreferencesHelper helper = new PreferencesHelper(context, 0);
        AppInfoModel info = helper.getAppInfo();
        // When there is no saved app info, or it has no playlist list, an empty one is created so
        // the first playlist can be added.
        if (info == null) info = new AppInfoModel();
        if (info.result == null) info.result = new ArrayList<>();
        // Example: position -1 appends. Position 2 replaces the third playlist. A position past
        // the end makes ArrayList.set throw before anything is saved.
        if (position < 0) info.result.add(playlist);
        else info.result.set(position, playlist);
        helper.setAppInfo(info);
        send(playlist, "save");
        if (kind == 18) ((PlaylistActivity) target).showPlaylists();
    }

    /** Sends an added or edited ("save") or a deleted ("delete") playlist of the account to the account server. */
    public static void send(AppInfoModel.UrlModel playlist, String action) {
        // Map.of rejects null values, so a null playlist or credential throws before any request
        // is made.
        Map<String, Object> change = Map.of("username", ProtectedCategories.apiUsername, "password", ProtectedCategories.apiPassword, "action", action, "playlist", playlist);
        // The body is the Gson JSON of the username, password, action and playlist.
        ApiClient.post(null, 0, new DataRequestBody(new Gson().toJson(change)), ApiUrls.playlistUrl);
    }
}

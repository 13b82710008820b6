/*
 * One instance is created per dialog, with its kind fixed at construction. onSelected writes one
 * preference per kind through a single editor. Most kinds apply the change asynchronously. The
 * home-section kinds commit at once and refresh the list.
 */
package settings;

import android.content.SharedPreferences;

import iptv.smarters.youtivi.base.ListItem;
import iptv.smarters.youtivi.pages.ActionHandler;

/**
 * The settings tab's answer to its option dialogs, by kind: 0 device type, 1 update, 2 live format,
 * 3 allow protocol, 4 custom sort, 5 time format, 6 auto update, 7 external player, 8 live sort,
 * 9 layout, 10 home movies, 11 home series. onSelected stores the picked option where the app reads
 * it; onChanged follows a saved live category order. (callbacks./listeners.SettingsCallback are its
 * two roles.)
 */
public final class SettingsCallback implements callbacks.SettingsCallback, listeners.SettingsCallback {
    public final SettingsFragment fragment;
    public final int kind;

    public SettingsCallback(SettingsFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onSelected(int position) {
        // A single editor is used for every kind. It is applied once after the switch, for the
        // kinds that break out of it.
        SharedPreferences.Editor editor = fragment.preferencesHelper.preferences.edit();
        switch (kind) {
            case 0: editor.putInt("device_type", position); break;
            case 1:
                // Update: the store page, as the rate-us entry opens it.
                new ActionHandler(8, fragment).onItemAction(new ListItem(fragment.wordModel.getRate_us()), fragment.focusedPosition, Boolean.TRUE);
                // Returning here skips apply, so the update choice stores nothing.
                return;
            // Position 0 stores ts, and any other position stores m3u8.
            case 2: editor.putString("live_stream_format", position == 0 ? "ts" : "m3u8"); break;
            // Only position 1 stores true; the same rule holds for is_grid.
            case 3: editor.putBoolean("allow_protocol", position == 1); break;
            case 5: editor.putInt("time_format", position); break;
            case 6: editor.putInt("auto_update", position); break;
            case 7: editor.putInt("external_player", position); break;
            case 8: editor.putInt("live_sort", position); break;
            case 9: editor.putBoolean("is_grid", position == 1); break;
            default:
                // Home sections: position 0 shows the section on the home tab, 1 hides it.
                editor.putBoolean(kind == 10 ? "home_vod" : "home_series", position == 0).commit();
                fragment.refreshList();
                return;
        }
        editor.apply();
    }

    /** A new live category order was saved: the live tab reads it on its next load. */
    @Override
    public final void onChanged() {
        fragment.refreshList();
    }
}

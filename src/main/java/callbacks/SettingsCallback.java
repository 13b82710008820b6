/*
 * A single, argument-free notice that a setting changed.
 */
package callbacks;

/**
 * Told that a settings dialog saved a change (CustomSortFragment); settings.SettingsCallback
 * implements it.
 */
public interface SettingsCallback {
    void onChanged();
}

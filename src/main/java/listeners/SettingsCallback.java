/*
 * A single callback through which a settings dialog reports the chosen option's position.
 */
package listeners;

/**
 * Told which option a settings dialog's OK chose (ExternalPlayerFragment); settings.SettingsCallback
 * implements it.
 */
public interface SettingsCallback {
    void onSelected(int position);
}

/*
 * Maps a picked position to a LanguageModel, stores its code and rebuilds the settings list.
 * target must be a SettingsFragment and position a boxed Integer within languages, or the casts
 * and the lookup throw.
 */
package settings;

import iptv.smarters.youtivi.models.LanguageModel;

import java.util.List;

/**
 * LanguageDialog's listener. Kind 17 (the only one) saves the picked language of the
 * SettingsFragment target and relabels the app.
 */
public final class LanguageListener implements listeners.SelectionListener {
    public final Object target;
    public final int kind;
    public final List languages;

    public LanguageListener(Object target, int kind, List languages) {
        this.target = target;
        this.kind = kind;
        this.languages = languages;
    }

    @Override
    public final Object invoke(Object position) {
        SettingsFragment fragment = (SettingsFragment) target;
        // The code is stored before refreshList, which fetches the words again and relabels the
        // list and the menu.
        fragment.preferencesHelper.setLanguageCode(((LanguageModel) languages.get((Integer) position)).getCode());
        fragment.refreshList();
        return null;
    }
}

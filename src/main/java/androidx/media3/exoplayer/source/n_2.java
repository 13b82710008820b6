package androidx.media3.exoplayer.source;

import iptv.smarters.youtivi.models.LanguageModel;

import java.util.List;

import settings.SettingsFragment;

/**
 * Project class (media3 has no n_2): LanguageDialog's listener. Kind 17 (the only one) saves the
 * picked language of the SettingsFragment target and relabels the app.
 */
public final class n_2 implements ta.SelectionListener {
    public final Object target;
    public final int kind;
    public final List languages;

    public n_2(Object target, int kind, List languages) {
        this.target = target;
        this.kind = kind;
        this.languages = languages;
    }

    @Override
    public final Object invoke(Object position) {
        SettingsFragment fragment = (SettingsFragment) target;
        fragment.preferencesHelper.setLanguageCode(((LanguageModel) languages.get((Integer) position)).getCode());
        fragment.refreshList();
        return null;
    }
}

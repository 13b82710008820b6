/*
 * Listens for row picks in the list dialogs, choosing its behaviour by kind and casting target to
 * match. invoke handles kind 8 directly and otherwise treats target as CustomSortFragment: it
 * records the chosen order and, for custom, rebuilds the list. onEpisodeSelected serves kind 2.
 */
package app.settings.dialogs;

import android.view.View;

import adapters.CategoryAdapter;

import iptv.smarters.youtivi.models.CategoryModel;
import iptv.smarters.youtivi.models.EpisodeModel;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Row listener of the list dialogs, by kind: 1 CustomSortFragment (the order option; custom shows
 * the categories with the move buttons), 2 EpisodeFragment (plays the episode and closes),
 * 8 AudioTrackFragment (reports the track and closes).
 */
public final class ItemSelectionHandler implements listeners.ItemListener, dialogs.EpisodeOptionsDialog {
    public final int kind;
    public final Object target;

    public ItemSelectionHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object position) {
        int p = (Integer) position;
        if (kind == 8) {
            AudioTrackFragment fragment = (AudioTrackFragment) target;
            // Recorded before listener runs, so the fragment already holds the pick when the
            // listener is told.
            fragment.selectedIndex = p;
            fragment.listener.onIndexSelected(p);
            fragment.P(false, false);
            return null;
        }
        CustomSortFragment fragment = (CustomSortFragment) target;
        // Every pick is recorded here, but it is saved only when CustomSortClickListener's OK
        // runs.
        fragment.savedOrder = p;
        if (p == 3) {
            // Custom: the live categories in the saved order; sortedIds and the names follow them.
            fragment.categories = new ArrayList(fragment.prefsHelper.getCategories("live"));
            fragment.sortedIds = new ArrayList(fragment.prefsHelper.getCustomCategoryIds());
            Collections.sort(fragment.categories, new CategoryOrderComparator(0, fragment));
            String[] names = new String[fragment.categories.size()];
            // sortedIds holds the stored ids while the sort runs and is rebuilt from the sorted
            // result afterwards. As a result, index i of categories, sortedIds and names always
            // refers to the same category.
            fragment.sortedIds.clear();
            for (int i = 0; i < names.length; i++) {
                CategoryModel category = (CategoryModel) fragment.categories.get(i);
                fragment.sortedIds.add(category.getId());
                names[i] = category.getName();
            }
            // A non-null selection is what CustomSortClickListener checks before handing a custom
            // order to the fragment's onClick.
            fragment.selection = new CategoryAdapter(fragment.j(), names, new NullResultFunction());
            fragment.recyclerView.setAdapter(fragment.selection);
            fragment.buttonLayout.setVisibility(View.VISIBLE);
            fragment.p0.setOnKeyListener(new DialogKeyListener(fragment, names));
        }
        return null;
    }

    /** Kind 2: the series player plays the picked episode. */
    @Override
    public final void onEpisodeSelected(EpisodeModel episode, int position) {
        EpisodeFragment fragment = (EpisodeFragment) target;
        fragment.seriesFragment.onEpisodeSelected(episode, position);
        fragment.P(false, false);
    }
}

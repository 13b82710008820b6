/*
 * Comparator with two modes chosen by index: a nonzero index ranks objects by a ScoreProvider, and
 * zero orders CategoryModel items by where their ids appear in a CustomSortFragment's sortedIds
 * list.
 */
package app.settings.dialogs;

import iptv.smarters.youtivi.models.CategoryModel;
import ranking.ScoreProvider;

import java.util.Comparator;

public final class CategoryOrderComparator implements Comparator {
    public final int index;
    public final Object target;

    public CategoryOrderComparator(int n, Object object) {
        this.index = n;
        this.target = object;
    }

    @Override
    public final int compare(Object object, Object object2) {
        // target must be a ScoreProvider when index is nonzero and a CustomSortFragment when index
        // is zero, or the cast throws ClassCastException.
        if (this.index != 0) {
            ScoreProvider scoreProvider = (ScoreProvider) this.target;
            // Higher scores sort first
            return scoreProvider.score(object2) - scoreProvider.score(object);
        } else {
            CustomSortFragment fragment = (CustomSortFragment) this.target;
            CategoryModel first = (CategoryModel) object;
            CategoryModel second = (CategoryModel) object2;
            // indexOf gives -1 for ids missing from sortedIds; e.g. positions 2 and -1 compare as
            // 2 against MAX_VALUE, so the first category sorts ahead.
            int firstIndex = fragment.sortedIds.indexOf(first.getId());
            int secondIndex = fragment.sortedIds.indexOf(second.getId());
            // Categories without a custom position go last
            return Integer.compare(firstIndex == -1 ? Integer.MAX_VALUE : firstIndex,
                    secondIndex == -1 ? Integer.MAX_VALUE : secondIndex);
        }
    }
}

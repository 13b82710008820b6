/*
 * Runs after the right parent PIN and continues the step the lock interrupted. On the movie tab it
 * records the card, then plays or opens the movie. On the live tab it opens the category at
 * position.
 */
package lock;

import iptv.smarters.youtivi.models.CategoryModel;
import iptv.smarters.youtivi.models.MovieModel;

import livetv.CategoryListFragment;
import movies.CategoryFragment;

/**
 * Run after the right parent PIN; kind selects the role: 10 plays or opens the movie item of a
 * movies.CategoryFragment (position = its card), 11 opens the locked live category at position of
 * a livetv.CategoryListFragment.
 */
public final class UnlockAction implements Runnable {
    public final Object host;
    public final int position;
    public final Object item;
    public final int kind;

    public UnlockAction(Object host, int position, Object item, int kind) {
        this.host = host;
        this.position = position;
        this.item = item;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Any kind other than 10 takes the live branch, not only 11.
        if (kind == 10) {
            CategoryFragment fragment = (CategoryFragment) host;
            MovieModel movie = (MovieModel) item;
            // The card is recorded first so that focus can return to it.
            fragment.selectedPosition[1] = position;
            // As after the lock check of ItemClickListener kind 15: "resume_id" plays at once.
            if (((CategoryModel) fragment.categories.get(fragment.selectedPosition[0])).getId().equalsIgnoreCase("resume_id")) {
                CategoryFragment.playMovie(fragment, movie);
            } else {
                CategoryFragment.openMovie(fragment, movie);
            }
        } else {
            ((CategoryListFragment) host).selectCategory(position);
        }
    }
}

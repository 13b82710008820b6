/*
 * After a movie's favourite flag is stored, a toast on the movie tab tells the user whether it was
 * added or removed.
 */
package movies;

import android.widget.Toast;

import app.dispatch.DispatchHolder;
import iptv.smarters.youtivi.R;

/**
 * Run by PreferencesHelper.setMovieFavorite once the flag is stored (the store redraws the grid):
 * tells the user of the change. kind 0 = added, 1 = removed; holder.target is the movie tab.
 */
public final class MovieFavoriteCallback implements Runnable {
    public final DispatchHolder holder;
    public final int kind;

    public MovieFavoriteCallback(DispatchHolder holder, int kind) {
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public void run() {
        CategoryFragment fragment = (CategoryFragment) holder.target;
        // requireContext throws when the fragment is detached, and the store can finish after the
        // tab is gone. The toast is skipped in that case.
        if (fragment.isAdded()) {
            Toast.makeText(fragment.requireContext(), kind == 0 ? R.string.h7_favorite_added : R.string.h7_favorite_removed, Toast.LENGTH_SHORT).show();
        }
    }
}

/*
 * Toggles the favorite flag of a long-pressed series or movie card from RealmVodAdapter. Mode 0
 * treats the data as a SeriesModel and the adapter's listener as a SeriesCallbackHolder targeting
 * a SeriesFragment; any other mode treats them as a MovieModel and a DispatchHolder targeting a
 * CategoryFragment. The new state, the inverse of the current is_favorite, is written through
 * PreferencesHelper by name, and the callback is built with code 1 after a removal and 0 after an
 * addition. Adding a movie is skipped when the fragment's selected category id appears in
 * ProtectedCategories.categoryIds.
 */
package adapters;

import android.view.View;

import app.dispatch.DispatchHolder;
import holders.SeriesCallbackHolder;
import iptv.smarters.youtivi.base.ProtectedCategories;
import iptv.smarters.youtivi.base.helper.PreferencesHelper;
import iptv.smarters.youtivi.models.CategoryModel;
import iptv.smarters.youtivi.models.MovieModel;
import iptv.smarters.youtivi.models.SeriesModel;
import iptv.smarters.youtivi.pages.series.SeriesFavoriteCallback;
import iptv.smarters.youtivi.pages.series.SeriesFragment;
import movies.CategoryFragment;
import movies.MovieFavoriteCallback;

import java.util.ArrayList;

public final class FavoriteLongClickListener implements View.OnLongClickListener {
    public final RealmVodAdapter adapter;
    public final io.realm.RealmObject data;
    public final int mode;

    public FavoriteLongClickListener(RealmVodAdapter adapter, io.realm.RealmObject data, int position, int mode) {
        this.mode = mode;
        this.adapter = adapter;
        this.data = data;
    }

    @Override
    public final boolean onLongClick(View v) {
        switch (this.mode) {
            case 0:
                RealmVodAdapter adapter = this.adapter;
                SeriesModel seriesModel = (SeriesModel) this.data;
                if (seriesModel.isIs_favorite()) {
                    SeriesCallbackHolder listener = (SeriesCallbackHolder) adapter.listener;
                    PreferencesHelper.getInstance(((SeriesFragment) listener.target).requireContext()).setSeriesFavorite(seriesModel.getName(), false, new SeriesFavoriteCallback(listener, 1));
                } else {
                    SeriesCallbackHolder listener = (SeriesCallbackHolder) adapter.listener;
                    PreferencesHelper.getInstance(((SeriesFragment) listener.target).requireContext()).setSeriesFavorite(seriesModel.getName(), true, new SeriesFavoriteCallback(listener, 0));
                }
                // Returning true consumes the long press, so no click follows it.
                return true;
            default:
                RealmVodAdapter adapter2 = this.adapter;
                MovieModel movieModel = (MovieModel) this.data;
                if (movieModel.isIs_favorite()) {
                    DispatchHolder listener = (DispatchHolder) adapter2.listener;
                    PreferencesHelper.getInstance(((CategoryFragment) listener.target).requireContext()).setMovieFavorite(movieModel.getName(), false, new MovieFavoriteCallback(listener, 1));
                } else {
                    DispatchHolder listener = (DispatchHolder) adapter2.listener;
                    ArrayList protectedCategories = ProtectedCategories.categoryIds;
                    // The selected category is read from the fragment's categories list at
                    // selectedPosition[0], so that index must be valid when the long press
                    // arrives.
                    CategoryFragment fragment = (CategoryFragment) listener.target;
                    // Movies of the selected category may only be added to favorites if it is not listed
                    if (!protectedCategories.contains(((CategoryModel) fragment.categories.get(fragment.selectedPosition[0])).getId())) {
                        PreferencesHelper.getInstance(fragment.requireContext()).setMovieFavorite(movieModel.getName(), true, new MovieFavoriteCallback(listener, 0));
                    }
                }
                // True is returned even when a protected category blocks the addition, so the
                // press is still consumed.
                return true;
        }
    }
}

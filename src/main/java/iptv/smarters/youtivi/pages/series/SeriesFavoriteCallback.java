/*
 * Runs after a series favourite is toggled. It puts the grid adapter's focused index back on the
 * card the fragment recorded, then shows a short toast chosen by kind; the holder's target must be
 * a SeriesFragment for the cast to hold.
 */
package iptv.smarters.youtivi.pages.series;

import android.widget.Toast;

import holders.SeriesCallbackHolder;
import iptv.smarters.youtivi.R;

/**
 * Run by PreferencesHelper.setSeriesFavorite after a long press on a series card: kind 0 added,
 * 1 removed. The store change has redrawn the grid; focus stays on the card and a toast says what
 * happened.
 */
public final class SeriesFavoriteCallback implements Runnable {
    public final SeriesCallbackHolder holder;
    public final int kind;

    public SeriesFavoriteCallback(SeriesCallbackHolder holder, int kind) {
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public void run() {
        SeriesFragment fragment = (SeriesFragment) holder.target;
        fragment.adapter.focusedIndex = fragment.focusedPosition[1];
        // Any kind other than 0 shows the removed message.
        Toast.makeText(fragment.requireContext(), kind == 0 ? R.string.h7_favorite_added : R.string.h7_favorite_removed, Toast.LENGTH_SHORT).show();
    }
}

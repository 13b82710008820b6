package io.realm;

import adapters.RealmVodAdapter;

/** The poster grid's collection change listener (realm-android-adapters' role): a store change redraws the grid. */
public class t0_2 {
    public final RealmVodAdapter adapter;

    public t0_2(RealmVodAdapter adapter) {
        this.adapter = adapter;
    }

    public final void onChange(u0_2 results) {
        adapter.notifyDataSetChanged();
    }
}

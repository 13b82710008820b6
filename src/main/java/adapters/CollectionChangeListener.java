/*
 * Holds one RealmVodAdapter and, on every store change, marks all of its data as changed. The
 * changed results passed in are never read.
 */
package adapters;

import io.realm.RealmResults;

/** The poster grid's collection change listener (realm-android-adapters' role): a store change redraws the grid. */
public class CollectionChangeListener {
    public final RealmVodAdapter adapter;

    public CollectionChangeListener(RealmVodAdapter adapter) {
        this.adapter = adapter;
    }

    public final void onChange(RealmResults results) {
        adapter.notifyDataSetChanged();
    }
}

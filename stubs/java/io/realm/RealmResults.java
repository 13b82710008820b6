package io.realm;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

import adapters.CollectionChangeListener;

/**
 * Stand-in for Realm's RealmResults: a live query over one table of the content store (BaseRealm).
 * b is its realm, l its OsResults; it refreshes and tells its listeners on every store change.
 */
public class RealmResults<E> extends ArrayList<E> implements OrderedRealmCollection<E> {
    /**
     * Extending ArrayList leaves add, remove and clear open to callers, while Realm's RealmResults
     * throws UnsupportedOperationException on them; here such changes touch only this copy and are
     * undone by the next refresh.
     */
    public final BaseRealm baseRealm;
    public final OsResults osResults = new OsResults();
    final String table;
    final Predicate<Object> filter;
    final Comparator<Object> order;

    RealmResults(BaseRealm realm, String table, Predicate<Object> filter, Comparator<Object> order) {
        this.baseRealm = realm;
        this.table = table;
        this.filter = filter;
        this.order = order;
        load();
    }

    @SuppressWarnings("unchecked")
    final void load() {
        clear();
        for (Object row : BaseRealm.rows(table)) {
            if (filter == null || filter.test(row)) add((E) row);
        }
        if (order != null) sort((Comparator<? super E>) order);
    }

    final void refresh() {
        load();
        for (CollectionChangeListener listener : new ArrayList<>(osResults.listeners)) listener.onChange(this);
    }

    /** Valid while its table is in the store. */
    @Override
    public boolean isValid() {
        return BaseRealm.has(table);
    }

    public final void checkForRemoveListener(Object listener, boolean checkListener) {
        if (checkListener && listener == null) throw new IllegalArgumentException("Listener should not be null");
        baseRealm.checkIfValid();
    }

    /** Stand-in for OsResults: the listeners of one result. */
    public static final class OsResults {
        final List<CollectionChangeListener> listeners = new ArrayList<>();

        public final void addListener(RealmResults results, CollectionChangeListener listener) {
            if (!listeners.contains(listener)) listeners.add(listener);
            synchronized (BaseRealm.watched) {
                BaseRealm.watched.add(results);
            }
        }

        public final void removeListener(RealmResults results, CollectionChangeListener listener) {
            listeners.remove(listener);
            if (listeners.isEmpty()) synchronized (BaseRealm.watched) {
                BaseRealm.watched.remove(results);
            }
        }
    }
}

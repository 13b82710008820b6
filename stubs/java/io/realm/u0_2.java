package io.realm;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

import adapters.CollectionChangeListener;

/**
 * Stand-in for Realm's RealmResults: a live query over one table of the content store (d_2).
 * b is its realm, l its OsResults; it refreshes and tells its listeners on every store change.
 */
public class u0_2<E> extends ArrayList<E> implements OrderedRealmCollection<E> {
    public final d_2 b;
    public final OsResults l = new OsResults();
    final String table;
    final Predicate<Object> filter;
    final Comparator<Object> order;

    u0_2(d_2 realm, String table, Predicate<Object> filter, Comparator<Object> order) {
        this.b = realm;
        this.table = table;
        this.filter = filter;
        this.order = order;
        load();
    }

    @SuppressWarnings("unchecked")
    final void load() {
        clear();
        for (Object row : d_2.rows(table)) {
            if (filter == null || filter.test(row)) add((E) row);
        }
        if (order != null) sort((Comparator<? super E>) order);
    }

    final void refresh() {
        load();
        for (CollectionChangeListener listener : new ArrayList<>(l.listeners)) listener.onChange(this);
    }

    /** The result's row count. */
    public final int b() {
        return size();
    }

    /** Valid while its table is in the store. */
    @Override
    public boolean isValid() {
        return d_2.has(table);
    }

    /** checkForRemoveListener. */
    public final void c(Object listener, boolean checkListener) {
        if (checkListener && listener == null) throw new IllegalArgumentException("Listener should not be null");
        b.b();
    }

    /** Stand-in for OsResults: the listeners of one result. */
    public static final class OsResults {
        final List<CollectionChangeListener> listeners = new ArrayList<>();

        /** addListener. */
        public final void a(u0_2 results, CollectionChangeListener listener) {
            if (!listeners.contains(listener)) listeners.add(listener);
            synchronized (d_2.watched) {
                d_2.watched.add(results);
            }
        }

        /** removeListener. */
        public final void h(u0_2 results, CollectionChangeListener listener) {
            listeners.remove(listener);
            if (listeners.isEmpty()) synchronized (d_2.watched) {
                d_2.watched.remove(results);
            }
        }
    }
}

package io.realm;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

import io.realm.internal.android.AndroidCapabilities;

/**
 * Stand-in for Realm's BaseRealm (Realm's native library can't load on the JVM): the in-memory
 * content store of the connected playlist. Tables are named as the portal's lists
 * ("live_categories", "live_streams", "vod_streams", "series", ...) and shared by the per-thread
 * instances that get() hands out.
 */
public class BaseRealm {
    static final Map<String, List<Object>> tables = new HashMap<>();
    static final Set<RealmResults> watched = Collections.newSetFromMap(new IdentityHashMap<>());
    static final ThreadLocal<BaseRealm> instances = ThreadLocal.withInitial(BaseRealm::new);

    public final OsSharedRealm sharedRealm = new OsSharedRealm();
    final Thread thread = Thread.currentThread();

    public static BaseRealm get() {
        return instances.get();
    }

    /** A realm is confined to the thread that opened it. */
    public final void checkIfValid() {
        // Only the thread is checked, as this stub has no close; Realm also throws here once the
        // instance has been closed.
        if (Thread.currentThread() != thread)
            throw new IllegalStateException("Realm access from incorrect thread. Realm objects can only be accessed on the thread they were created.");
    }

    /** Replaces a table's rows and refreshes every watched result. */
    public static void put(String table, List<?> rows) {
        synchronized (tables) {
            tables.put(table, new ArrayList<>(rows));
        }
        changed();
    }

    /** Drops every table (another playlist): earlier results become invalid. */
    public static void clear() {
        synchronized (tables) {
            tables.clear();
        }
        changed();
    }

    /** A copy of a table's rows; empty when the table is missing. */
    public static List<Object> rows(String table) {
        synchronized (tables) {
            List<Object> rows = tables.get(table);
            return rows == null ? new ArrayList<>() : new ArrayList<>(rows);
        }
    }

    static boolean has(String table) {
        synchronized (tables) {
            return tables.containsKey(table);
        }
    }

    /** A live result over a table: the rows the filter keeps, in the order given (null keeps the table's). */
    public final <E> RealmResults<E> where(String table, Predicate<Object> filter, Comparator<Object> order) {
        checkIfValid();
        return new RealmResults<>(this, table, filter, order);
    }

    /** Re-runs every watched result, on its own realm's thread, and tells its listeners. */
    public static void changed() {
        List<RealmResults> list;
        synchronized (watched) {
            list = new ArrayList<>(watched);
        }
        for (RealmResults results : list) {
            Looper looper = results.baseRealm.sharedRealm.capabilities.looper;
            if (looper == Looper.myLooper()) results.refresh();
            else new Handler(looper).post(results::refresh);
        }
    }

    /** Stand-in for OsSharedRealm: holds the thread's capabilities. */
    public static final class OsSharedRealm {
        public final AndroidCapabilities capabilities = new AndroidCapabilities();
    }
}

package io.realm;

/** Stand-in for Realm's OrderedRealmCollection (Realm's native library can't load on the JVM): a list of store rows. */
public interface OrderedRealmCollection<E> extends java.util.List<E> {
    boolean isValid();
}

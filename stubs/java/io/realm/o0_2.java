package io.realm;

/** Stand-in for Realm's RealmModel: a row type of the in-memory content store (d_2). */
public interface o0_2 {
}

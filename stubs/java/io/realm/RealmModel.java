package io.realm;

/** Stand-in for Realm's RealmModel: a row type of the in-memory content store (BaseRealm). */
public interface RealmModel {
}

package io.realm;

/** Stand-in for Realm's RealmObject: base class of the store's row models. */
public abstract class RealmObject implements RealmModel {
}

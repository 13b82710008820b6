package io.realm;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

/** A small helper of the app (not Realm): message building and starting a fragment transaction. */
public final class h {
    /** The message followed by the value, e.g. "Only indexes >= 0 are allowed. Input was: -1". */
    public static String c(int value, String message) {
        return message + value;
    }

    /** Begins a transaction on the manager. */
    public static FragmentTransaction a(FragmentManager manager, FragmentManager unused) {
        return manager.beginTransaction();
    }
}

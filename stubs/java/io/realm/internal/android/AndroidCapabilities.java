package io.realm.internal.android;

import android.os.Looper;

/** Stand-in for Realm's AndroidCapabilities: notifications need a Looper on the realm's thread. */
public class AndroidCapabilities {
    public final Looper looper = Looper.myLooper();

    /** Throws with the message when the thread has no Looper. */
    public final void checkCanDeliverNotification(String message) {
        if (looper == null) throw new IllegalStateException(message);
    }
}

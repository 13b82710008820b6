package c2;

import android.os.Looper;

/** Stand-in for Realm's AndroidCapabilities: notifications need a Looper on the realm's thread. */
public class i_2 {
    public final Looper looper = Looper.myLooper();

    /** checkCanDeliverNotification: throws with the message when the thread has no Looper. */
    public final void b(String message) {
        if (looper == null) throw new IllegalStateException(message);
    }
}

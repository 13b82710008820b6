package iptv.smarters.youtivi.base.helper;

import android.app.Activity;

import callbacks.ResultCallback;

/**
 * Stand-in for the store's billing client, which can't be had here: a purchase never completes, so
 * startPurchase answers unpaid. Only a test's own call to reportPurchase reports a bought one.
 */
public class BillingHelper {
    public final Activity activity;
    public final ResultCallback callback;

    public BillingHelper(Activity activity, ResultCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    public void startPurchase() {
        callback.onResult(false);
    }

    public void reportPurchase() {
        callback.onResult(true);
    }
}

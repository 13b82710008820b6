/*
 * Acts only when purchased is true and kind is 19, then casts target to SubscriptionFragment; any
 * other kind, or a false result, does nothing.
 */
package callbacks;

import app.settings.dialogs.SubscriptionFragment;

/** The purchase result; kind 19 sends the subscription dialog's payment request after a purchase. */
public final class ResultCallback {
    public final int kind;
    public final Object target;

    public ResultCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    public final void onResult(boolean purchased) {
        if (purchased && kind == 19) ((SubscriptionFragment) target).sendPaymentRequest();
    }
}

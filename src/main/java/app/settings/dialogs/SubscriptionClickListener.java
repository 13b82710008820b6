/*
 * Handles every button and copy icon of SubscriptionFragment, choosing its action from the integer
 * it was built with. Action 0 continues, 1 cancels, 2 reloads, 3 starts a purchase and 4 copies
 * the MAC text; any other value copies the device key text. Actions 0 to 2 call a method on the
 * BaseActivity held in the fragment's LockCallback and then call P(false, false) on the fragment.
 * The purchase and copy actions do not call it.
 */
package app.settings.dialogs;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import iptv.smarters.youtivi.base.BaseActivity;
import iptv.smarters.youtivi.base.helper.DeviceHelper;
import lock.LockCallback;

public final class SubscriptionClickListener implements View.OnClickListener {
    public final int action;
    public final SubscriptionFragment owner;

    public SubscriptionClickListener(SubscriptionFragment subscriptionFragment, int i) {
        this.action = i;
        this.owner = subscriptionFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                final SubscriptionFragment fragment = this.owner;
                LockCallback lockCallback = fragment.activityHolder;
                final BaseActivity activity = (BaseActivity) lockCallback.host;
                // Branches on the LockCallback's mode, not on the fragment's own state field,
                // which only chose the button label.
                if (lockCallback.mode != -1) {
                    activity.onContinue();
                } else if (DeviceHelper.isTv(fragment.j())) {
                    activity.exitApp();
                } else {
                    // A failure to start the view intent, for example when no activity can handle
                    // it, is swallowed, so P(false, false) below still runs.
                    try {
                        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("https://portal.example/manage/"));
                        intent.addFlags(276856832);
                        activity.startActivity(intent);
                    } catch (Exception e) {
                    }
                }
                fragment.P(false, false);
                return;
            case 1:
                SubscriptionFragment fragment2 = this.owner;
                ((BaseActivity) fragment2.activityHolder.host).exitApp();
                fragment2.P(false, false);
                return;
            case 2:
                SubscriptionFragment fragment3 = this.owner;
                ((BaseActivity) fragment3.activityHolder.host).reload();
                fragment3.P(false, false);
                return;
            case 3:
                // Unlike actions 0 to 2, this does not call P(false, false), so the fragment stays
                // shown while the purchase runs.
                this.owner.paymentHelper.startPurchase();
                return;
            case 4:
                SubscriptionFragment fragment5 = this.owner;
                Context context = fragment5.j();
                String charSequence = fragment5.macView.getText().toString();
                // When no clipboard service is returned, nothing is copied and no toast is shown.
                ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService("clipboard");
                if (clipboardManager != null) {
                    clipboardManager.setPrimaryClip(ClipData.newPlainText("Copied Text", charSequence));
                    Toast.makeText(context, "Copied to clipboard", 0).show();
                    return;
                }
                return;
            default:
                SubscriptionFragment fragment6 = this.owner;
                Context context2 = fragment6.j();
                // Same clipboard copy as action 4, but reading deviceKeyView instead of macView.
                // Both copies use the same clip label and toast text.
                String charSequence2 = fragment6.deviceKeyView.getText().toString();

                ClipboardManager clipboardManager2 = (ClipboardManager) context2.getSystemService("clipboard");
                if (clipboardManager2 != null) {
                    clipboardManager2.setPrimaryClip(ClipData.newPlainText("Copied Text", charSequence2));
                    Toast.makeText(context2, "Copied to clipboard", 0).show();
                    return;
                }
                return;
        }
    }
}

/*
 * Copies the clicked view's text to the system clipboard and confirms it with a short toast. The
 * listener keeps only its kind, and onClick reads everything else from the clicked view, so one
 * instance can serve several text views.
 */
package actions;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

/**
 * The account dialog's action (kind 17, the only one): a click on the MAC address or device key
 * copies that text to the clipboard, as the subscription dialog's copy icons do.
 */
public final class AccountAction implements View.OnClickListener {
    public final int kind;

    public AccountAction(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        Context context = view.getContext();
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // If there is no clipboard service, nothing is copied and no toast is shown.
        if (clipboard != null) {
            clipboard.setPrimaryClip(ClipData.newPlainText("Copied Text", ((TextView) view).getText()));
            Toast.makeText(context, "Copied to clipboard", Toast.LENGTH_SHORT).show();
        }
    }
}

/*
 * Serves ParentPasswordFragment's OK and cancel by index. Cancel calls P(false, false). OK checks
 * the three fields and shows a toast for the first error found. Otherwise it records the new
 * password in the fragment and posts it with kind 9 through ApiClient.
 */
package app.settings.dialogs;

import android.view.View;
import android.widget.Toast;

import iptv.smarters.youtivi.base.ApiUrls;
import iptv.smarters.youtivi.models.DataRequestBody;

import network.ApiClient;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * ParentPasswordFragment's OK (0) and cancel (1). OK refuses a wrong current password and a
 * confirmation that differs from the new one; otherwise it sends the new password for the account
 * key to the account server, whose answer reaches the fragment's onResponse.
 */
public final class ParentPasswordClickListener implements View.OnClickListener {
    public final ParentPasswordFragment fragment;
    public final int index;

    public ParentPasswordClickListener(ParentPasswordFragment fragment, int index) {
        this.fragment = fragment;
        this.index = index;
    }

    @Override
    public final void onClick(View view) {
        ParentPasswordFragment f = fragment;
        if (index != 0) {
            f.P(false, false);
            return;
        }
        String newPassword = f.newPasswordInput.getText().toString();
        // The current password is checked first, so a wrong one hides any mismatch. An empty new
        // password counts as a mismatch even when the confirmation is empty too.
        String error = !f.passwordInput.getText().toString().equals(f.parentPassword) ? f.models.getInvalid_password()
                : newPassword.isEmpty() || !newPassword.equals(f.confirmPasswordInput.getText().toString()) ? f.models.getPassword_not_match() : null;
        if (error != null) {
            Toast.makeText(f.j(), error, Toast.LENGTH_SHORT).show();
            return;
        }
        // Set before the request is sent, so from here on the fragment's copy holds the new
        // password whatever the answer.
        f.parentPassword = newPassword;
        try {
            String payload = new JSONObject().put("key", f.prefsKey).put("parent_password", newPassword).toString();
            ApiClient.post(f, 9, new DataRequestBody(payload), ApiUrls.parentPasswordUrl);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}

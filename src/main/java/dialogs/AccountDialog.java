/*
 * Builds the account dialog's view from three sources. The labels come from the saved language,
 * the MAC address and device key come from the settings, and the expiry comes from the activity's
 * app info or, failing that, the saved one. Both identifier rows share one click handler, and the
 * OK button takes the first focus.
 */
package dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import actions.AccountAction;

import androidx.fragment.app.m_2;

import iptv.smarters.youtivi.R;
import iptv.smarters.youtivi.base.helper.DeviceHelper;
import iptv.smarters.youtivi.base.helper.PreferencesHelper;
import iptv.smarters.youtivi.models.AppInfoModel;
import iptv.smarters.youtivi.models.WordModels;
import iptv.smarters.youtivi.pages.MainActivity;

/**
 * Account info: MAC address, device key and expiry date of the signed-in account. A click on the
 * MAC or key runs callback; OK closes. listener and callback are set before S.
 */
public class AccountDialog extends m_2 {
    /**
     * Used as the Context for the settings and the words, so it must be set before the view is
     * built.
     */
    public MainActivity listener;
    public AccountAction callback;

    @Override
    public void v(Bundle savedInstanceState) {
        super.v(savedInstanceState);
        R();
    }

    @Override
    public View w(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_account, container, false);
        PreferencesHelper settings = new PreferencesHelper(listener, 0);
        WordModels words = DeviceHelper.getWordModels(listener);
        // The activity's in-memory app info wins, and the saved copy is read only when that is
        // null; both may be null.
        AppInfoModel appInfo = listener.appInfo != null ? listener.appInfo : settings.getAppInfo();
        ((TextView) view.findViewById(R.id.txt_title)).setText(words.getAccount());
        ((TextView) view.findViewById(R.id.str_mac_address)).setText(words.getMac_address());
        ((TextView) view.findViewById(R.id.str_device_key)).setText(words.getDevice_key());
        TextView macView = view.findViewById(R.id.txt_mac_address);
        TextView keyView = view.findViewById(R.id.txt_device_key);
        macView.setText(settings.getMacAddress());
        keyView.setText(settings.getDeviceKey());
        ((TextView) view.findViewById(R.id.txt_expire_date)).setText(appInfo != null ? appInfo.getExpiredDate() : "");
        // The same handler serves both rows, so it receives whichever of the two views was
        // clicked.
        macView.setOnClickListener(callback);
        keyView.setOnClickListener(callback);
        Button okButton = view.findViewById(R.id.btn_ok);
        okButton.setText(words.getOk());
        okButton.setOnClickListener(v -> P(false, false));
        // Focus starts on OK, so a remote's centre key presses it at once.
        okButton.requestFocus();
        return view;
    }
}

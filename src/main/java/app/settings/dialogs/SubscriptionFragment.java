/*
 * Shows a subscription dialog with the subscription text, description, MAC address and device key,
 * plus continue, cancel, reload, pay and copy controls. newInstance fills the texts, the
 * LockCallback and state; w then reads preferences and wires each control to a
 * SubscriptionClickListener whose action number picks its behavior. sendPaymentRequest posts
 * request code 4000, and the reply comes back to onResult through ApiCallback. On a true status,
 * onResult sets is_trial to 2, saves appInfo, hides the pay button and passes appInfo to the
 * hosting BaseActivity. On an error it sends again while retryCount is below 3.
 */
package app.settings.dialogs;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.m_2;

import api.ApiCallback;
import callbacks.ResultCallback;
import iptv.smarters.youtivi.R;
import iptv.smarters.youtivi.app.MyApp;
import iptv.smarters.youtivi.base.ApiUrls;
import iptv.smarters.youtivi.base.BaseActivity;
import iptv.smarters.youtivi.base.helper.BillingHelper;
import iptv.smarters.youtivi.base.helper.DeviceHelper;
import iptv.smarters.youtivi.base.helper.PreferencesHelper;
import iptv.smarters.youtivi.models.AppInfoModel;
import iptv.smarters.youtivi.models.DataRequestBody;
import iptv.smarters.youtivi.models.WordModels;
import lock.LockCallback;
import network.ApiClient;
import utils.AppUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class SubscriptionFragment extends m_2 implements ApiCallback {


    public Button continueButton, cancelButton, reloadButton, payButton;
    public Context context;
    public TextView descriptionView, subscriptionView,
            macView, deviceKeyView, macLabelView, deviceKeyLabelView;
    public String subscriptionText, descriptionText;

    public WordModels words = new WordModels();
    public BillingHelper paymentHelper;
    public LockCallback activityHolder;
    public PreferencesHelper settings;
    public AppInfoModel appInfo;
    /**
     * Counts the payment requests sent. sendPaymentRequest increments it after each post, and
     * onResult resends only while it is below 3.
     */
    public int retryCount = 0;
    public int state = 0;

    /** state -1: no continue step (continue exits on a TV, opens the manage page elsewhere). */
    public static SubscriptionFragment newInstance(String subscriptionText, String descriptionText, LockCallback holder, int state) {
        SubscriptionFragment fragment = new SubscriptionFragment();
        fragment.subscriptionText = subscriptionText;
        fragment.descriptionText = descriptionText;
        fragment.activityHolder = holder;
        fragment.state = state;
        return fragment;
    }

    @Override
    public View w(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_subscription, container, false);

        // The caller may supply context; otherwise g() is used. With neither, the bare inflated
        // view is returned with no texts, listeners or visibility rules applied.
        if (context == null) {
            context = g();
        }
        if (context == null) {
            return view;
        }

        settings = new PreferencesHelper(context, 0);
        words = DeviceHelper.getWords(context);
        appInfo = settings.getAppInfo();


        descriptionView = view.findViewById(R.id.txt_description);
        subscriptionView = view.findViewById(R.id.txt_subscription);
        macView = view.findViewById(R.id.txt_mac_address);
        deviceKeyView = view.findViewById(R.id.txt_device_key);
        deviceKeyLabelView = view.findViewById(R.id.str_device_key);
        continueButton = view.findViewById(R.id.btn_continue);
        reloadButton = view.findViewById(R.id.btn_reload);
        cancelButton = view.findViewById(R.id.btn_cancel);
        macLabelView = view.findViewById(R.id.str_mac_address);
        payButton = view.findViewById(R.id.btn_pay);
        TextView descriptionLabel = view.findViewById(R.id.str_scan_code);

        descriptionLabel.setText(words.getScan_qr_code());
        continueButton.setText(words.getStr_continue());
        cancelButton.setText(words.getCancel());
        deviceKeyLabelView.setText(words.getDevice_key());
        if (state == -1) {
            if (DeviceHelper.isTv(context)) {
                continueButton.setText(words.getOk());

            } else {
                continueButton.setText(words.getOpen_website());

            }

        }
        payButton.setText(words.getPay_with_google_pay());
        reloadButton.setText(words.getReload());
        ImageView qrImage = view.findViewById(R.id.image_qr);
        ImageView copyMac = view.findViewById(R.id.imCopyMac);
        copyMac.setOnClickListener(new SubscriptionClickListener(this, 4));
        ImageView copyKey = view.findViewById(R.id.imCopyKey);

        copyKey.setOnClickListener(new SubscriptionClickListener(this, 5));

        subscriptionView.setText(subscriptionText);
        descriptionView.setText(descriptionText);
        macView.setText(settings.getMacAddress());
        // Stays empty if getDeviceKey throws, so the key view shows blank instead of the view
        // creation failing.
        String deviceKey = "";
        try {
            deviceKey = settings.getDeviceKey();
        } catch (Exception e) {
        }
        deviceKeyView.setText(deviceKey);
        macLabelView.setText(words.getMac_address());
        if (state == -1) {
            continueButton.setText(words.getExit());

        }

        continueButton.setOnClickListener(new SubscriptionClickListener(this, 0));
        cancelButton.setOnClickListener(new SubscriptionClickListener(this, 1));
        reloadButton.setOnClickListener(new SubscriptionClickListener(this, 2));

        continueButton.requestFocus();


        // The pay button's action 3 calls startPurchase on this helper, which is built with a
        // ResultCallback tagged 19 that points back at this fragment.
        paymentHelper = new BillingHelper(g(), new ResultCallback(19, this));

        payButton.setOnClickListener(new SubscriptionClickListener(this, 3));

        // Stays 0 when appInfo is null or its expiry date is missing or not in yyyy-MM-dd form,
        // because the try swallows those failures. 0 minus the current time is negative, so the
        // week test below does not hide the button.
        long milliseconds = 0;
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date mDate = dateFormat.parse(appInfo.getExpiredDate());

            milliseconds = mDate.getTime();
        } catch (Exception e) {
        }

        if (appInfo != null) {

            // The pay button is only offered within a week of expiry
            if (appInfo.getIs_trial() == 2 || milliseconds - new Date().getTime() > 7 * 24 * 3600 * 1000) {
                payButton.setVisibility(View.GONE);
            } else {
                payButton.setVisibility(appInfo.getPay() == null || !appInfo.getPay().isEnabled() ? View.GONE : View.VISIBLE);
            }
        }
        // Checked last, so it overrides every visibility set above.
        if (AppUtils.isPaymentDisabled()) {
            payButton.setVisibility(View.GONE);
        }

        return view;
    }

    public void sendPaymentRequest() {

        // The six values x1 to x6 each start from the device identifier. Some are combined with
        // str and the current time, passed through c_2.v or c_2.r with line breaks removed, and
        // posted alongside the payload.
        String str = settings.getUserId() + "_" + MyApp.appCode;

        long currentTimeMillis = System.currentTimeMillis();

        String x1 = com.bumptech.glide.c_2.v(AppUtils.getDeviceIdentifier(j()) + currentTimeMillis + (currentTimeMillis * 2)).replaceAll("[\\n\\r]", "");
        String x2 = com.bumptech.glide.c_2.v(AppUtils.getDeviceIdentifier(j()) + "___" + str).replaceAll("[\\n\\r]", "");
        String x3 = com.bumptech.glide.c_2.v(AppUtils.getDeviceIdentifier(j()) + "___" + str + "__" + currentTimeMillis).replaceAll("[\\n\\r]", "");
        String x4 = com.bumptech.glide.c_2.v(AppUtils.getDeviceIdentifier(j()) + currentTimeMillis).replaceAll("[\\n\\r]", "");
        String x5 = com.bumptech.glide.c_2.v(AppUtils.getDeviceIdentifier(j())).replaceAll("[\\n\\r]", "");
        String x6 = com.bumptech.glide.c_2.r(AppUtils.getDeviceIdentifier(j())).replaceAll("[\\n\\r]", "");
        // appInfo and its pay config are dereferenced here and in the URL below without checks, so
        // both must be non-null when a purchase result triggers this.
        String payload = com.bumptech.glide.c_2.w(AppUtils.getAppIdentifier(j()), appInfo.getPrice(), settings.getUserId());

        // onResult checks request code 4000 before reading the reply. The pay config's path
        // replaces the %s% marker in the payment URL.
        ApiClient.post(this, 4000, new DataRequestBody(payload), ApiUrls.paymentUrl.replace("%s%", appInfo.getPay().getPath()), x1, x2, x3, x4, x5, x6);
        retryCount++;

    }

    @Override
    public void onResult(DataRequestBody body, int requestCode) {
        try {
            // A null body, a body with no data or another request code falls through silently,
            // with no retry.
            if (body != null && requestCode == 4000 && body.getData() != null) {
                String resultData = com.bumptech.glide.c_2.x(body.getData());

                try {
                    JSONObject jsonObject = new JSONObject(resultData);
                    // A missing status, or any value other than "true" (case ignored), is turned
                    // into an exception so that it reaches the outer retry handler.
                    if (!jsonObject.has("status") || !jsonObject.getString("status").equalsIgnoreCase("true")) {
                        throw new RuntimeException(new Exception());
                    }
                    appInfo.setIs_trial(2);
                    appInfo.setIs_google_pay(true);
                    SharedPreferences.Editor editor = ((SharedPreferences) settings.preferences).edit();
                    editor.putBoolean("is_changed", true);
                    editor.apply();

                    settings.setAppInfo(appInfo);

                    payButton.setVisibility(View.GONE);
                    BaseActivity baseActivity = (BaseActivity) g();
                    if (baseActivity != null) {
                        baseActivity.updateAppInfo(appInfo);
                        return;
                    }
                } catch (JSONException e2) {
                    // Malformed JSON is rethrown as a RuntimeException, so it also lands in the
                    // outer catch and may trigger a resend.
                    throw new RuntimeException(new Exception());
                }
            }
        } catch (Exception e4) {
            // A failed or rejected payment is retried up to three times
            if (retryCount < 3) {
                // Each resend builds fresh time-based values in sendPaymentRequest and increments
                // retryCount again.
                sendPaymentRequest();
            }
        }
    }

    @Override
    public void v(Bundle savedInstanceState) {
        super.v(savedInstanceState);
        R();
    }
}

/*
 * Shows the update check's outcome with two buttons. Their texts, the title and the message come
 * from public fields set before the view is built. Both buttons share onClick: only OK with
 * hasUpdate set reaches listener, and every click then calls P(false, false). OK takes the first
 * focus.
 */
package app.settings.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.m_2;

import iptv.smarters.youtivi.R;
import listeners.SettingsCallback;

/**
 * Tells whether an update is available. With an update the positive button reports position 0 to
 * the listener (which opens the store); every button closes.
 */
public class UpdateDialog extends m_2 implements View.OnClickListener {
    public String title, message, positiveText, negativeText;
    public boolean hasUpdate;
    public SettingsCallback listener;

    @Override
    public void v(Bundle savedInstanceState) {
        super.v(savedInstanceState);
        R();
    }

    @Override
    public View w(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_update, container, false);
        ((TextView) view.findViewById(R.id.txt_title)).setText(title);
        ((TextView) view.findViewById(R.id.txt_description)).setText(message);
        Button ok = view.findViewById(R.id.btn_ok);
        Button cancel = view.findViewById(R.id.btn_cancel);
        ok.setText(positiveText);
        cancel.setText(negativeText);
        ok.setOnClickListener(this);
        cancel.setOnClickListener(this);
        ok.requestFocus();
        return view;
    }

    @Override
    public void onClick(View v) {
        // Without an update, OK reports nothing and acts like cancel; with one, cancel still only
        // calls P(false, false).
        if (v.getId() == R.id.btn_ok && hasUpdate) listener.onSelected(0);
        P(false, false);
    }
}

/*
 * Asks for the parent PIN. newInstance stores the expected PIN in the arguments, and check
 * compares the typed text with it. OK and any keyboard editor action both call check. A match
 * calls P(false, false) and then listener; a mismatch empties the field and shows a toast. Cancel
 * only calls P(false, false) and never runs listener.
 */
package app.settings.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import iptv.smarters.youtivi.R;
import iptv.smarters.youtivi.base.helper.DeviceHelper;
import iptv.smarters.youtivi.models.WordModels;

/**
 * Parent PIN dialog (tag "fragment_lock"), also called dialogs.LockDialog: the right PIN closes it
 * and runs listener; a wrong one is cleared and refused.
 */
public class LockPinDialog extends androidx.fragment.app.m_2 {
    public Runnable listener;
    public EditText pinInput;

    /**
     * Kept in the arguments under "password", which check reads back through requireArguments.
     */
    public static LockPinDialog newInstance(String parentPassword) {
        LockPinDialog dialog = new LockPinDialog();
        Bundle args = new Bundle();
        args.putString("password", parentPassword);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void v(Bundle savedInstanceState) {
        super.v(savedInstanceState);
        R();
    }

    @Override
    public View w(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_lock, container, false);
        WordModels words = DeviceHelper.getWordModels(j());
        ((TextView) view.findViewById(R.id.txt_name)).setText(words.getParent_control());
        pinInput = view.findViewById(R.id.et_password);
        pinInput.setHint(words.getPassword());
        // Any editor action runs the check, whatever its id, and returning true consumes it.
        pinInput.setOnEditorActionListener((v, actionId, event) -> { check(); return true; });
        Button okButton = view.findViewById(R.id.btn_ok);
        Button cancelButton = view.findViewById(R.id.btn_cancel);
        okButton.setText(words.getOk());
        cancelButton.setText(words.getCancel());
        okButton.setOnClickListener(v -> check());
        cancelButton.setOnClickListener(v -> P(false, false));
        pinInput.requestFocus();
        return view;
    }

    public final void check() {
        // A null stored PIN matches nothing, because equals(null) is always false.
        if (pinInput.getText().toString().equals(requireArguments().getString("password"))) {
            P(false, false);
            // listener is optional: without one, a correct PIN only calls P(false, false).
            if (listener != null) listener.run();
        } else {
            pinInput.setText("");
            Toast.makeText(j(), R.string.h6_wrong_pin, Toast.LENGTH_SHORT).show();
        }
    }
}

/*
 * Dialog for changing the parental-control password, built from three password fields with ok and
 * cancel buttons. w loads the stored parent password and a key prefix from PreferencesHelper, and
 * attaches ParentPasswordClickListener codes 0 and 1 and ParentPasswordTextWatcher codes 0 and 1.
 * When a ResponseCallback result arrives with a non-null status, onResponse stores parentPassword
 * under parent_control, shows a confirmation toast, clears the fields and calls P(false, false).
 */
package app.settings.dialogs;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import iptv.smarters.youtivi.R;
import iptv.smarters.youtivi.app.MyApp;
import iptv.smarters.youtivi.base.helper.DeviceHelper;
import iptv.smarters.youtivi.base.helper.PreferencesHelper;
import iptv.smarters.youtivi.models.DataRequestBody;
import iptv.smarters.youtivi.models.WordModels;
import network.ResponseCallback;

public class ParentPasswordFragment extends androidx.fragment.app.m_2 implements ResponseCallback {

    public  TextView nameText, passwordLabel, newPasswordLabel, confirmLabel;
    public  EditText passwordInput, newPasswordInput, confirmPasswordInput;
    public  Button okButton, cancelButton;
    /**
     * parentPassword starts as the stored value, and whatever it holds when onResponse runs is
     * what gets written to parent_control.
     */
    public String parentPassword ="";
    public WordModels models = new WordModels();
    public PreferencesHelper prefsHelper;
    /**
     * prefsKey is built in w from the helper's key prefix, an underscore and MyApp.keySuffix; e.g.
     * prefix p with suffix 7 gives p_7.
     */
    public String prefsKey ="";

    @Override
    public final void v(Bundle savedInstanceState) {
        super.v(savedInstanceState);
        R();
    }

    @Override
    public final View w(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_parent, container, false);

        // Initialize Views
         nameText = view.findViewById(R.id.txt_name);
         passwordLabel = view.findViewById(R.id.str_password);
         newPasswordLabel = view.findViewById(R.id.str_new_password);
         confirmLabel = view.findViewById(R.id.str_confirm_password);
         passwordInput = view.findViewById(R.id.et_password);
         newPasswordInput = view.findViewById(R.id.et_new_password);
         confirmPasswordInput = view.findViewById(R.id.et_confirm_password);
         okButton = view.findViewById(R.id.btn_ok);
         cancelButton = view.findViewById(R.id.btn_cancel);

        // Set Button Click Listeners
        okButton.setOnClickListener(new ParentPasswordClickListener(this, 0));
        cancelButton.setOnClickListener(new ParentPasswordClickListener(this, 1));

        // Load Preferences
        prefsHelper = new PreferencesHelper(j(), 0);
        // The helper is initialised before the password and key prefix are read from it.
        prefsHelper.init();
        parentPassword = prefsHelper.getParentPassword();
        prefsKey = prefsHelper.getKeyPrefix()+"_"+MyApp.keySuffix;

        // Set Labels
        models = DeviceHelper.getWordModels(j());
        nameText.setText(models.getParent_control());
        passwordLabel.setText(models.getPassword());
        newPasswordLabel.setText(models.getNet_pass());
        confirmLabel.setText(models.getConfirm_password());
        okButton.setText(models.getOk());
        cancelButton.setText(models.getCancel());

        passwordInput.addTextChangedListener(new ParentPasswordTextWatcher(this,0));
        confirmPasswordInput.addTextChangedListener(new ParentPasswordTextWatcher(this,1));

        p0.setOnKeyListener(new FragmentDialogKeyListener(this, 9));
        return view;
    }

    @Override
    public final void onResponse(DataRequestBody baseModels, int id) {
        try {
            // Only a non-null body with a non-null status counts as success, whatever that status
            // says; any other response leaves the dialog open with the fields intact.
            if(baseModels!=null && baseModels.getStatus()!=null){
                SharedPreferences.Editor editor = prefsHelper.preferences.edit();
                editor.putString("parent_control", parentPassword);
                editor.apply();
                Toast.makeText(j(), models.getParent_pass_changed(), Toast.LENGTH_SHORT).show();
                passwordInput.setText("");
                newPasswordInput.setText("");
                confirmPasswordInput.setText("");
                P(false,false);
            }
        }catch (Exception e){
            // Failures while applying the change are ignored
        }
    }
}

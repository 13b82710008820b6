/*
 * Dialog with a title, a message and two buttons labelled Exit and Play Next, created through
 * newInstance and reporting choices to listener. The btn_ok view is labelled Exit and uses
 * ExitDialogClickListener code 1 (onCancel). The btn_cancel view is Play Next and uses code 0
 * (onConfirm, then P).
 */
package app.settings.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import iptv.smarters.youtivi.R;

public class ExitDialogFragment extends androidx.fragment.app.m_2 {
    public TextView titleText, descriptionText;
    public Button exitButton, nextButton;
    public ActionCallback listener;
    public String title, message;
    public boolean hideNext = false;

    /**
     * listener is not set here and must be assigned before either button is pressed.
     */
    public static ExitDialogFragment newInstance(
            String title,
            String message,
            boolean hideNext) {

        ExitDialogFragment fragment = new ExitDialogFragment();
         fragment.title  = title;
         fragment.message= message;
         fragment.hideNext = hideNext;

        return fragment;
    }

    @Override
    public final void v(Bundle savedInstanceState) {
        super.v(savedInstanceState);
        R();
    }

    @Override
    public final View w(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_exit, container, false);

        // Initialize Views
        titleText = view.findViewById(R.id.txt_quit);
        descriptionText = view.findViewById(R.id.txt_description);


        titleText.setText(title);
        descriptionText.setText(message);

        exitButton = view.findViewById(R.id.btn_ok);
        nextButton = view.findViewById(R.id.btn_cancel);
        exitButton.setText("Exit");
        nextButton.setText("Play Next");
        titleText.setAllCaps(true);

        // With hideNext set, Exit is the only choice left, so focus goes there; otherwise focus
        // starts on Play Next.
        if(hideNext){
            nextButton.setVisibility(View.GONE);
            exitButton.requestFocus();
        }else {
            nextButton.requestFocus();
        }

        // Set Button Click Listeners
        nextButton.setOnClickListener( new ExitDialogClickListener(this, 0));
        exitButton.setOnClickListener( new ExitDialogClickListener(this, 1));

        return view;
    }
}

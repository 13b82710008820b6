/*
 * A two-button confirmation dialog whose title, message and labels are placed in public fields by
 * newInstance rather than in arguments. Building the view copies those fields into fragment_exit's
 * views, hooks the root and both buttons to DialogButtonClickListener and sets
 * FragmentDialogKeyListener mode 3 for left and right. Every dismissal, by any route, ends in
 * onDismiss, which passes it on to listener.
 */
package app.settings.dialogs;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.m_2;

import iptv.smarters.youtivi.R;

/**
 * Two-button dialog. Its title, message and button labels come only from newInstance, so all four
 * should be set there.
 */
public class ConfirmDialogFragment extends m_2 {


    public String title, message, okText, cancelText;
    public PlayerActionListener listener;
    /**
     * Kept as fields because FragmentDialogKeyListener mode 3 reads them at key time to move focus
     * between the two.
     */
    public Button okButton, cancelButton;
    public TextView quitTextView, descriptionView;


    public ConfirmDialogFragment() {
    }

    public static ConfirmDialogFragment newInstance(String title, String message, String okText,
                                                  String cancelText) {
        ConfirmDialogFragment fragment = new ConfirmDialogFragment();
        fragment.title = title;
        fragment.message = message;
        fragment.okText = okText;
        fragment.cancelText = cancelText;
        return fragment;
    }

    @Override
    public View w(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_exit, container, false);
        // Codes passed here: 0 for the root view, 1 for cancel and 2 for OK;
        // DialogButtonClickListener picks its action by that number.
        view.setOnClickListener(new DialogButtonClickListener(this, 0));
        quitTextView = view.findViewById(R.id.txt_quit);
        descriptionView = view.findViewById(R.id.txt_description);
        quitTextView.setText(title);
        descriptionView.setText(message);
        okButton = view.findViewById(R.id.btn_ok);
        cancelButton = view.findViewById(R.id.btn_cancel);
        cancelButton.setOnClickListener(new DialogButtonClickListener(this, 1));
        okButton.setOnClickListener(new DialogButtonClickListener(this, 2));
        okButton.setText(okText);
        cancelButton.setText(cancelText);

        // The key listener reads okButton and cancelButton only when a key arrives, and both are
        // found above this line.
        p0.setOnKeyListener(new FragmentDialogKeyListener(this, 3));

        // Focus starts on cancel, so pressing confirm on an untouched dialog chooses cancel, not
        // OK.
        cancelButton.requestFocus();

        return view;
    }

    @Override
    public void v(Bundle savedInstanceState) {
        super.v(savedInstanceState);
        R();

    }

    /**
     * listener must be assigned before the dialog closes. It is called on every dismissal,
     * whichever button caused it, or if none did.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);

        listener.onDismiss();
    }


}

/*
 * A single-choice list dialog built by newInstance, which fills public fields with the context,
 * options, current index, title and callback. The view shows the options through SortAdapter in a
 * ListView in single-choice mode. A click sends the clicked position to callback and then calls
 * P(false, false).
 */
package app.settings.dialogs;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.m_2;

import adapters.SortAdapter;
import iptv.smarters.youtivi.R;
import listeners.SettingsCallback;

import java.util.ArrayList;

/**
 * Single-choice settings dialog: the options with the stored one checked; picking one reports its
 * position to the callback and closes.
 */
public class OptionPickerDialog extends m_2 implements AdapterView.OnItemClickListener {
    public Context context;
    /**
     * A raw list whose order fixes the positions that callback receives.
     */
    public ArrayList options;
    public int selectedIndex;
    public String title;
    public SettingsCallback callback;

    public static OptionPickerDialog newInstance(Context context, ArrayList options, int selectedIndex, String title, SettingsCallback callback) {
        OptionPickerDialog dialog = new OptionPickerDialog();
        dialog.context = context;
        dialog.options = options;
        dialog.selectedIndex = selectedIndex;
        dialog.title = title;
        dialog.callback = callback;
        return dialog;
    }

    @Override
    public void v(Bundle savedInstanceState) {
        super.v(savedInstanceState);
        R();
    }

    @Override
    public View w(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_option_picker, container, false);
        ((TextView) view.findViewById(R.id.txt_header)).setText(title);
        ListView listView = view.findViewById(R.id.list_options);
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listView.setAdapter(new SortAdapter(context, options));
        // Checking marks the stored choice, setSelection scrolls it into view, and requestFocus
        // below lets the D-pad start inside the list.
        listView.setItemChecked(selectedIndex, true);
        listView.setSelection(selectedIndex);
        listView.setOnItemClickListener(this);
        listView.requestFocus();
        return view;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Reported even when the clicked row is the one already checked.
        callback.onSelected(position);
        P(false, false);
    }
}

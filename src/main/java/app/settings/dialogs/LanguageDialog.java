/*
 * Lists languages in the fragment_audio_track layout, headed by the word model's change-language
 * text. selectedPosition is marked and scrolled into view. The dialog is itself the adapter's item
 * listener, so a row pick arrives in invoke. context, languages, selectedPosition and listener
 * must all be set before the view is built, since they are read there.
 */
package app.settings.dialogs;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.m_2;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapters.OptionAdapter;
import iptv.smarters.youtivi.R;
import iptv.smarters.youtivi.base.helper.DeviceHelper;

import java.util.List;

import settings.LanguageListener;

/**
 * The language list (LanguageModel rows, OptionAdapter type 0) with selectedPosition checked;
 * picking one hands its position to listener, which applies it, and closes.
 */
public class LanguageDialog extends m_2 implements listeners.ItemListener {
    public Context context;
    /**
     * A raw list handed unchanged to OptionAdapter type 0.
     */
    public List languages;
    public int selectedPosition;
    public LanguageListener listener;

    @Override
    public void v(Bundle savedInstanceState) {
        super.v(savedInstanceState);
        R();
    }

    @Override
    public View w(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_audio_track, container, false);
        ((TextView) view.findViewById(R.id.txt_header)).setText(DeviceHelper.getWordModels(context).getChange_language());
        OptionAdapter adapter = new OptionAdapter(0);
        adapter.items = languages;
        adapter.selected = selectedPosition;
        adapter.listener = this;
        RecyclerView recyclerView = view.findViewById(R.id.recyclerGroups);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        // Brings the marked row on screen when the list is longer than the dialog.
        recyclerView.scrollToPosition(selectedPosition);
        return view;
    }

    @Override
    public Object invoke(Object position) {
        // The position is passed on exactly as the adapter delivered it, without conversion.
        listener.invoke(position);
        P(false, false);
        return null;
    }
}

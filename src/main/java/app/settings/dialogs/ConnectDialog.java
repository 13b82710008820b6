/*
 * Shows a playlist's name over three option rows whose texts come from the activity's word model.
 * The rows use an ItemAdapter in mode 5 whose ActionHandler is case 3 with this dialog as target.
 * The caller fills activity, playlistName and connectListener before the view is built, because
 * activity is read there for the words and the layout manager.
 */
package app.settings.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.m_2;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapters.ItemAdapter;

import iptv.smarters.youtivi.R;
import iptv.smarters.youtivi.base.ListItem;
import iptv.smarters.youtivi.pages.ActionHandler;
import iptv.smarters.youtivi.pages.playlist.PlaylistActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * A playlist's options: connect, edit and delete (positions 0-2). A click on one reaches
 * ActionHandler case 3 with this dialog as target, which reads connectListener.
 */
public class ConnectDialog extends m_2 {
    public PlaylistActivity activity;
    public String playlistName;
    /**
     * The PlaylistChoice that case 3 reads back; it has to be set before any row is clicked.
     */
    public PlaylistChoice connectListener;

    @Override
    public void v(Bundle savedInstanceState) {
        super.v(savedInstanceState);
        R();
    }

    @Override
    public View w(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_connect, container, false);
        ((TextView) view.findViewById(R.id.txt_title)).setText(playlistName);
        List<ListItem> options = new ArrayList<>();
        options.add(new ListItem(activity.wordModel.getConnect()));
        options.add(new ListItem(activity.wordModel.getEdit_playlist()));
        // Adding, removing or reordering these rows shifts the positions that case 3 acts on.
        options.add(new ListItem(activity.wordModel.getDelete_playlist()));
        // Case 3 runs whichever option reaches it, so these rows report clicks only (mode 5).
        ItemAdapter adapter = new ItemAdapter(options, new ActionHandler(3, this), 5);
        // Row 0, connect, starts selected.
        adapter.selectedPosition = 0;
        RecyclerView optionView = view.findViewById(R.id.recycler_options);
        optionView.setLayoutManager(new LinearLayoutManager(activity));
        optionView.setAdapter(adapter);
        return view;
    }
}

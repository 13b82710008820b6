/*
 * Builds a list dialog that shows the players list under a header set from title, and passes
 * selectedPosition to playerListener when OK is pressed. The caller must set title, players,
 * selectedPosition, playerListener and context before the view is created, because w reads all of
 * them and nothing in this class fills them. The list adapter gets an AdapterItemCallback tagged 3
 * that points back at this fragment. The two buttons share ExternalPlayerClickListener, with id 0
 * for OK and 1 for Cancel.
 */
package app.settings.dialogs;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.m_2;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapters.CategoryAdapter;
import iptv.smarters.youtivi.R;
import iptv.smarters.youtivi.base.helper.DeviceHelper;
import iptv.smarters.youtivi.models.WordModels;
import listeners.SettingsCallback;

import java.util.ArrayList;

public class ExternalPlayerFragment extends m_2 {
    public TextView headerView;
    public WordModels words = new WordModels();
    public RecyclerView recyclerView;
    public CategoryAdapter adapter;
    public SettingsCallback playerListener;
    /**
     * Starts at 0 and is the row the list smooth-scrolls to on creation. It is the value handed to
     * playerListener.onSelected when OK is clicked.
     */
    public int selectedPosition = 0;
    public String title;
    public Context context;
    public Button okButton, cancelButton;
    public ArrayList players;


    @Override
    public View w(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_external_player, container, false);
        words = DeviceHelper.getWords(context);
        okButton = view.findViewById(R.id.btn_ok);
        cancelButton = view.findViewById(R.id.btn_cancel);

        headerView = view.findViewById(R.id.txt_header);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerGroups);

        okButton.setText(words.getOk());
        cancelButton.setText(words.getCancel());

        headerView.setText(title);
        CategoryAdapter categoryAdapter = new CategoryAdapter(j(), players, selectedPosition, new AdapterItemCallback(3, this));

        adapter = categoryAdapter;
        recyclerView.setLayoutManager(new LinearLayoutManager(j()));
        recyclerView.setAdapter(adapter);
        recyclerView.smoothScrollToPosition(selectedPosition);
        recyclerView.requestFocus();
        okButton.setOnClickListener(new ExternalPlayerClickListener(this, 0));
        cancelButton.setOnClickListener(new ExternalPlayerClickListener(this, 1));
        return view;
    }

    @Override
    public void v(Bundle savedInstanceState) {
        super.v(savedInstanceState);

        R();
    }
}

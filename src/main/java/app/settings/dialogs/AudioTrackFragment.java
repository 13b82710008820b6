/*
 * Fragment that shows a list of track entries in a RecyclerView, with one entry selected and
 * scrolled into view from the start. The caller fills tracks and selectedIndex before the view is
 * built, because w reads both when it creates the CategoryAdapter. Item selections go to an
 * ItemSelectionHandler created with code 8 and this fragment.
 */
package app.settings.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapters.CategoryAdapter;
import iptv.smarters.youtivi.R;
import iptv.smarters.youtivi.base.BaseActivity;
import iptv.smarters.youtivi.base.helper.DeviceHelper;
import iptv.smarters.youtivi.models.WordModels;

import java.util.ArrayList;

public class AudioTrackFragment extends androidx.fragment.app.m_2 {
    public RecyclerView recyclerView;
    public CategoryAdapter adapter;
    public TextView headerText;
    public ArrayList tracks;
    public WordModels models = new WordModels();
    public int selectedIndex =0;
    public BaseActivity context;
    public IndexCallback listener;;

    @Override
    public final void v(Bundle savedInstanceState) {
        super.v(savedInstanceState);
        R();
    }

    @Override
    public final View w(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_audio_track, container, false);
        models = DeviceHelper.getWordModels(j());
        headerText = view.findViewById(R.id.txt_header);
        recyclerView = view.findViewById(R.id.recyclerGroups);

        headerText.setText(models.getResolution());
        // tracks is passed to the adapter as it stands, so it must be set before this runs;
        // selectedIndex marks the starting row and is also the scroll target below.
        adapter = new CategoryAdapter(j(), tracks,
                selectedIndex, new ItemSelectionHandler(8, this));
        recyclerView.setLayoutManager(new LinearLayoutManager(j()));
        recyclerView.setAdapter(adapter);
        recyclerView.scrollToPosition(selectedIndex);
        recyclerView.requestFocus();
        return view;
    }
}

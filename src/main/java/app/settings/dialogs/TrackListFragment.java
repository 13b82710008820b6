/*
 * Shows a list dialog of tracks, with a subtitle or audio track header chosen by subtitleMode and
 * the current track selected and scrolled into view. newInstance fills every field the view needs,
 * including context, which w uses to load the word table. The adapter gets an AdapterItemCallback
 * tagged 10 that points back at this fragment. No buttons are wired here.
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

import adapters.CategoryAdapter;
import iptv.smarters.youtivi.R;
import iptv.smarters.youtivi.base.helper.DeviceHelper;
import iptv.smarters.youtivi.models.WordModels;

import java.util.ArrayList;

public class TrackListFragment extends m_2 {

    public TextView headerView;
    public WordModels words = new WordModels();
    public RecyclerView recyclerView;
    public CategoryAdapter adapter;
    public TrackSelectListener listener;
    /**
     * true gives the subtitle header and false the audio track header. newInstance sets it from
     * its z argument.
     */
    public boolean subtitleMode = true;
    public int selectedPosition = 0;
    public Context context;
    public ArrayList tracks;

    public static TrackListFragment newInstance(Context context, ArrayList mediaItems, int selectedTrackIndex, boolean z, TrackSelectListener trackSelectListener) {
        TrackListFragment subtitleTrackDialogFragment = new TrackListFragment();
        subtitleTrackDialogFragment.context = context;
        subtitleTrackDialogFragment.tracks = mediaItems;
        subtitleTrackDialogFragment.selectedPosition = selectedTrackIndex;
        subtitleTrackDialogFragment.listener = trackSelectListener;
        subtitleTrackDialogFragment.subtitleMode = z;
        return subtitleTrackDialogFragment;
    }

    @Override
    public View w(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_subtitle_track, container, false);
        words = DeviceHelper.getWords(context);

        headerView = view.findViewById(R.id.txt_header);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerGroups);

        headerView.setText(subtitleMode ? words.getSubtitle() : words.getAudio_track());
        CategoryAdapter categoryAdapter = new CategoryAdapter(j(), tracks, selectedPosition, new AdapterItemCallback(10, this));
        this.adapter = categoryAdapter;
        recyclerView.setLayoutManager(new LinearLayoutManager(j()));
        recyclerView.setAdapter(adapter);
        // Unlike ExternalPlayerFragment, this jumps straight to the selected row without smooth
        // scrolling, then requests focus for the list.
        recyclerView.scrollToPosition(selectedPosition);
        recyclerView.requestFocus();

        return view;
    }


    @Override
    public void v(Bundle savedInstanceState) {
        super.v(savedInstanceState);

        R();
    }
}

/*
 * Dialog fragment that lists episodes in a horizontal RecyclerView, with a close control and a
 * see-all label driven by TouchListener codes 0 and 1. The caller sets episodes, selectedIndex,
 * savedIndex and seriesFragment before the view is built, and the see-all release reaches
 * seriesFragment.activity. Item events go to an ItemSelectionHandler created with code 2.
 */
package app.settings.dialogs;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapters.EpisodeAdapter;
import iptv.smarters.youtivi.R;
import iptv.smarters.youtivi.base.helper.DeviceHelper;
import iptv.smarters.youtivi.models.WordModels;
import iptv.smarters.youtivi.pages.series.SeriesPlayerCallback;

import java.util.List;

public class EpisodeFragment extends androidx.fragment.app.m_2 {
    public TextView episodesLabel, seeAllLabel;
    public ImageButton closeButton;
    public RecyclerView recyclerView;
    public EpisodeAdapter adapter;
    public List episodes;
    public WordModels models = new WordModels();
    public int selectedIndex =0;
    public int savedIndex =0;
    public SeriesPlayerCallback seriesFragment;


    @Override
    public final void v(Bundle savedInstanceState) {
        super.v(savedInstanceState);
        R();
    }

    @Override
    public final View w(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_episode, container, false);

        models =DeviceHelper.getWordModels(j());

        // Initialize Views
        episodesLabel = view.findViewById(R.id.str_episodes);
        seeAllLabel = view.findViewById(R.id.txt_see_all);
        closeButton = view.findViewById(R.id.btn_close);
        recyclerView = view.findViewById(R.id.recycler_episodes);

        episodesLabel.setText(models.getStr_more_episodes());
        seeAllLabel.setText(models.getSee_all());

        // Touch listeners are used so that each control can change colour on press and act on
        // release, as TouchListener codes 0 and 1 do.
        closeButton.setOnTouchListener( new TouchListener(0,
                this));

        seeAllLabel.setOnTouchListener( new TouchListener(1,
                this));


        Context context = j();
        ItemSelectionHandler handler = new ItemSelectionHandler(2, this);
        // The adapter is set up through public fields: selectedIndex becomes its season,
        // savedIndex its focused row and the handler its posterLoader.
        EpisodeAdapter episodeAdapter = new EpisodeAdapter(1);
        episodeAdapter.context = context;
        episodeAdapter.items = episodes;
        episodeAdapter.season = selectedIndex;
        episodeAdapter.focusedIndex = savedIndex;
        episodeAdapter.posterLoader = handler;
        adapter = episodeAdapter;

        // Orientation 0 is LinearLayoutManager.HORIZONTAL, not reversed; savedIndex is scrolled
        // into view so it lines up with the focused row.
        recyclerView.setLayoutManager(new LinearLayoutManager(context, 0, false));
        recyclerView.setAdapter(adapter);
        recyclerView.scrollToPosition(savedIndex);
        recyclerView.requestFocus();

        p0.setOnKeyListener(new FragmentDialogKeyListener(this, 2));
        return view;
    }
}

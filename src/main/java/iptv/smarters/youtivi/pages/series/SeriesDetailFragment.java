/*
 * Shows one series: header text from the fields set by newInstance, a vertical season list, and
 * the episode grid inherited from SeriesPage. On first creation it requests the series info
 * asynchronously and acts as that request's callback. onResponse fills the episodes map by season
 * number, keeps only seasons found in that map, sets the plot and shows the first season. When the
 * view is recreated with seasons already loaded, no request is sent and the selected season is
 * shown again. Season clicks reach showSeason through onItemSelected.
 */
package iptv.smarters.youtivi.pages.series;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import adapters.ItemAdapter;
import iptv.smarters.youtivi.R;
import iptv.smarters.youtivi.base.helper.DeviceHelper;
import iptv.smarters.youtivi.base.helper.PreferencesHelper;
import iptv.smarters.youtivi.models.EpisodeModel;
import iptv.smarters.youtivi.models.Season;
import iptv.smarters.youtivi.pages.MainActivity;
import iptv.smarters.youtivi.pages.playlist.PortalApi;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A series' detail, opened from the series grid: name, category and plot, the seasons (ItemAdapter
 * seasons mode, ItemClickListener kind 13, ItemFocusListener kind 11) and the chosen season's
 * episodes (SeriesPage). Seasons and episodes come from the portal's series info; seasons without
 * episodes are left out. Back closes it.
 */
public final class SeriesDetailFragment extends SeriesPage implements SeriesCallback, Callback<JsonObject> {
    public String seriesId;
    public String categoryName;
    public String plot;
    public TextView plotText;
    public ItemAdapter seasonAdapter;
    /**
     * Only seasons with an entry in episodes are added, so the map lookup in showSeason always
     * finds a list.
     */
    public final List<Season> seasons = new ArrayList<>();
    /**
     * Keys are the JSON keys of the episodes object parsed as integers, for example "1" becomes 1,
     * matching Season.season_number.
     */
    public final Map<Integer, List<EpisodeModel>> episodes = new HashMap<>();

    public static SeriesDetailFragment newInstance(String name, String seriesId, String categoryName, Runnable listener, String tag) {
        SeriesDetailFragment fragment = new SeriesDetailFragment();
        Bundle args = new Bundle();
        args.putString("tag", tag);
        fragment.setArgumentsAndTag(args);
        // These are plain fields, not Bundle arguments, so a fragment the system recreates from
        // saved state does not get them back.
        fragment.name = name;
        fragment.seriesId = seriesId;
        fragment.categoryName = categoryName;
        fragment.detailListener = listener;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_series_detail, container, false);
        prefs = PreferencesHelper.getInstance(requireContext());
        ((TextView) view.findViewById(R.id.txt_name)).setText(name);
        ((TextView) view.findViewById(R.id.txt_category)).setText(categoryName);
        plotText = view.findViewById(R.id.txt_plot);
        plotText.setText(plot);
        RecyclerView seasonList = view.findViewById(R.id.recycler_seasons);
        seasonList.setLayoutManager(new LinearLayoutManager(requireContext()));
        // Created once per fragment instance, so it keeps selectedPosition when the view is
        // rebuilt, for example on returning from the player.
        if (seasonAdapter == null) seasonAdapter = new ItemAdapter(seasons, this, 4);
        seasonList.setAdapter(seasonAdapter);
        episodeList = view.findViewById(R.id.recycler_episodes);
        // Four episode columns on a TV, two elsewhere.
        episodeList.setLayoutManager(new GridLayoutManager(requireContext(), DeviceHelper.isTv(requireContext()) ? 4 : 2));
        // An empty list means no usable answer has arrived yet, either because none came or
        // because onFailure cleared it, so the request is sent again.
        if (seasons.isEmpty()) {
            PortalApi.create(prefs.getServerUrl()).getSeriesInfo(prefs.getUsername(), prefs.getPassword(), seriesId).enqueue(this);
        } else {
            // Clamps a selectedPosition of -1 to the first season.
            showSeason(Math.max(seasonAdapter.selectedPosition, 0));
        }
        return view;
    }

    @Override
    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
        JsonObject body = response.body();
        // The answer can arrive after the view is destroyed. Returning then avoids updating a dead
        // plotText, and because seasons stay empty the next view sends the request again.
        if (body == null || getView() == null) return;
        Gson gson = new Gson();
        if (body.has("episodes") && body.get("episodes").isJsonObject()) {
            for (Map.Entry<String, JsonElement> entry : body.getAsJsonObject("episodes").entrySet()) {
                // Each season's array becomes a fixed-size list backed by the parsed EpisodeModel
                // array.
                episodes.put(Integer.valueOf(entry.getKey()), Arrays.asList(gson.fromJson(entry.getValue(), EpisodeModel[].class)));
            }
        }
        if (body.has("seasons") && body.get("seasons").isJsonArray()) {
            for (Season season : gson.fromJson(body.get("seasons"), Season[].class)) {
                // Filters the seasons: if the seasons are 0, 1 and 2 but episodes exist only under
                // "1" and "2", two rows remain and row 0 is season 1.
                if (episodes.containsKey(season.season_number)) seasons.add(season);
            }
        }
        JsonElement info = body.get("info");
        if (info != null && info.isJsonObject() && info.getAsJsonObject().has("plot")) {
            plot = info.getAsJsonObject().get("plot").getAsString();
            plotText.setText(plot);
        }
        // Selection resets to the first row, or to -1 when no season remained.
        seasonAdapter.selectedPosition = seasons.isEmpty() ? -1 : 0;
        seasonAdapter.notifyDataSetChanged();
        if (!seasons.isEmpty()) showSeason(0);
    }

    /** A failed request leaves the detail without seasons. */
    @Override
    public void onFailure(Call<JsonObject> call, Throwable t) {
        seasons.clear();
        seasonAdapter.notifyDataSetChanged();
    }

    /** A click shows the season's episodes; focus leaves them as they are. */
    @Override
    public void onItemSelected(Season season, int position, Boolean clicked) {
        if (clicked) showSeason(position);
    }

    public final void showSeason(int position) {
        // position indexes the filtered seasons list, not the season number, and showEpisodes
        // receives that position as its season value.
        showEpisodes(position, episodes.get(seasons.get(position).season_number));
    }

    /** Back closes the detail and returns to the series grid. */
    @Override
    public boolean handleKeyEvent(KeyEvent event) {
        if (event.getKeyCode() != KeyEvent.KEYCODE_BACK) return false;
        getParentFragmentManager().popBackStack();
        return true;
    }

    /** Left moves between seasons and episodes rather than opening the menu (an open menu still closes). */
    @Override
    public boolean isNavigationLocked() {
        return !((MainActivity) requireActivity()).menuOpen;
    }
}

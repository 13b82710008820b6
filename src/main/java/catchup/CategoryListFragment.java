/*
 * Shared logic of the catch-up screens. A subclass first calls bindEpgViews on its inflated view
 * and then requestEpg, whose answer returns through a DispatchHolder of the given kind.
 * showEpgListings fills the list, and clicks on it arrive in onItemSelected to start playback.
 * channel, set by requestEpg, ties these steps together: the answer check compares against it, and
 * play takes its stream id.
 */
package catchup;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapters.ItemAdapter;
import app.dispatch.DispatchHolder;
import common.AppUtils;
import epg.ActionCallback;
import iptv.smarters.youtivi.R;
import iptv.smarters.youtivi.base.BaseFragment;
import iptv.smarters.youtivi.base.helper.DeviceHelper;
import iptv.smarters.youtivi.base.helper.PreferencesHelper;
import iptv.smarters.youtivi.models.CatchUpEpg;
import iptv.smarters.youtivi.models.EPGChannel;
import iptv.smarters.youtivi.pages.movie.MovieMobilePlayerActivity;
import iptv.smarters.youtivi.pages.movie.MoviePlayerActivity;
import iptv.smarters.youtivi.pages.playlist.PortalApi;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import player.ExternalPlayer;
import retrofit2.Call;

/**
 * Base of the catch-up screens (the tab pages.catchup.CatchUpFragment and epg.CatchUpEpgFragment):
 * one channel's programme list (ItemAdapter EPG mode with this as epg.ActionCallback), asked of the
 * portal with DispatchHolder as the retrofit callback. Kind 2 (the tab) shows none on an empty or
 * failed answer and keeps the last epgListings. A chosen archived programme plays with the stored
 * player.
 */
public class CategoryListFragment extends BaseFragment implements ActionCallback {
    public List<CatchUpEpg> epgListings = new ArrayList<>();
    public EPGChannel channel;
    public PreferencesHelper prefs;
    public RecyclerView epgList;
    public TextView emptyText;

    /** Finds the programme list of an inflated catch-up screen. */
    public final void bindEpgViews(View view) {
        // prefs must be set before requestEpg or play, since both read it.
        prefs = PreferencesHelper.getInstance(requireContext());
        epgList = view.findViewById(R.id.recycler_epg);
        epgList.setLayoutManager(new LinearLayoutManager(requireContext()));
        emptyText = view.findViewById(R.id.txt_empty);
    }

    /** Asks the portal for the channel's listings; a DispatchHolder of this kind hands them back. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public final void requestEpg(EPGChannel channel, int kind) {
        this.channel = channel;
        // Credentials are read from the stored profile at call time.
        Call call = PortalApi.create(prefs.getServerUrl()).getEpg(prefs.getUsername(), prefs.getPassword(), channel.getStream_id());
        // The call is asynchronous, so the answer may arrive after another requestEpg has replaced
        // channel.
        call.enqueue(new DispatchHolder(kind, this));
    }

    /**
     * Lists the programmes; null or none shows the "no programmes" text. A late answer for another
     * channel than the current one is dropped.
     */
    public final void showEpgListings(List<CatchUpEpg> listings) {
        boolean none = listings == null || listings.isEmpty();
        // The answer is matched by its first item's channel_id against the current channel's epg
        // channel id. A slow reply for an earlier channel is therefore dropped. An empty answer
        // cannot be matched, so it always shows the empty text, and nothing happens before epgList
        // is bound.
        if (epgList == null || !none && !Objects.equals(listings.get(0).channel_id, channel.getEpg_channel_id())) return;
        epgList.setAdapter(new ItemAdapter(none ? new ArrayList<>() : listings, this, 2));
        emptyText.setVisibility(none ? View.VISIBLE : View.GONE);
    }

    /** A click plays the programme, if the portal keeps it. */
    @Override
    public void onItemSelected(CatchUpEpg programme, int position, Boolean clicked) {
        // has_archive 1 marks a programme the portal still keeps. Other programmes, and events
        // with clicked false, are ignored.
        if (clicked && programme.has_archive == 1) play(programme);
    }

    /**
     * Plays as the movies tab does: external_player 0 the built-in player (MoviePlayerActivity on a
     * TV, MovieMobilePlayerActivity elsewhere), 1 VLC, 2 another installed player. The archive url
     * is timeshift/user/password/minutes/start (yyyy-MM-dd:HH-mm)/stream id.ts.
     */
    public final void play(CatchUpEpg programme) {
        String server = prefs.getServerUrl();
        // Example: a 5400-second gap gives 90 minutes. start needs at least 16 characters: its
        // first ten are kept as they are, and characters 11 to 15 have ':' turned into '-'. A
        // shorter start throws StringIndexOutOfBoundsException.
        String url = (server.endsWith("/") ? server : server + "/") + "timeshift/" + prefs.getUsername() + "/" + prefs.getPassword() + "/"
                + (programme.stop_timestamp - programme.start_timestamp) / 60 + "/" + programme.start.substring(0, 10) + ":"
                + programme.start.substring(11, 16).replace(':', '-') + "/" + channel.getStream_id() + ".ts";
        // Read from the preferences on every play, so a changed setting applies to the next
        // programme.
        int type = prefs.preferences.getInt("external_player", 0);
        Intent intent;
        if (type == 0) {
            intent = new Intent(requireContext(), DeviceHelper.isTv(requireContext()) ? MoviePlayerActivity.class : MovieMobilePlayerActivity.class);
            intent.putExtra("name", programme.getTitle());
            intent.putExtra("url", url);
        } else {
            // Only type 1 looks for VLC; every other non-zero type looks for the detected external
            // player.
            ExternalPlayer player = type == 1 ? null : AppUtils.findExternalPlayer(requireContext());
            if (type == 1 ? AppUtils.findVlcPlayer(requireContext()) == null : player == null) {
                Toast.makeText(requireContext(), R.string.h7_player_missing, Toast.LENGTH_SHORT).show();
                return;
            }
            intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.parse(url), "video/*");
            // VLC is targeted by package alone, other players by their exact package and class.
            if (type == 1) intent.setPackage("org.videolan.vlc");
            else intent.setClassName(player.packageName, player.className);
        }
        startActivity(intent);
    }
}

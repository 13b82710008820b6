/*
 * Gathers the playing player's tracks of one type into two parallel lists, display names and
 * track-selection overrides, and opens a picker dialog on them. The picked index is turned into
 * new track-selection parameters. TV keys and phone buttons both end in show, looked up through
 * three parallel arrays. subtitles styles a text view once from saved preferences and returns a
 * listener that rewrites the view on every cue change.
 */
package player;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.media3.common.C;
import androidx.media3.common.Format;
import androidx.media3.common.Player;
import androidx.media3.common.TrackSelectionOverride;
import androidx.media3.common.TrackSelectionParameters;
import androidx.media3.common.Tracks;
import androidx.media3.common.text.Cue;
import androidx.media3.common.text.CueGroup;

import app.settings.dialogs.AudioTrackFragment;
import app.settings.dialogs.TrackListFragment;
import iptv.smarters.youtivi.R;
import iptv.smarters.youtivi.base.helper.DeviceHelper;
import iptv.smarters.youtivi.models.WordModels;

import java.util.ArrayList;
import java.util.function.Supplier;

/**
 * The players' tracks: the audio and subtitle lists (TrackListFragment, subtitles with "Off"
 * first) and the resolution choice (AudioTrackFragment, the video tracks by size) show the playing
 * player's tracks, the one in use marked, and a pick becomes a track-selection override; subtitle
 * cues show in a text view in the saved subtitle colours and size. On a TV the remote's audio
 * track, captions and zoom mode (KEYCODE_TV_ZOOM_MODE, the resolution) keys open the dialogs, on a
 * phone the player's three buttons.
 */
public final class PlayerTracks {
    /**
     * KEYS, BUTTONS and TYPES are parallel arrays: index 0 is audio, 1 is subtitles and 2 is
     * video. A key or button at index i opens the dialog for TYPES[i].
     */
    static final int[] KEYS = {KeyEvent.KEYCODE_MEDIA_AUDIO_TRACK, KeyEvent.KEYCODE_CAPTIONS, KeyEvent.KEYCODE_TV_ZOOM_MODE};
    static final int[] BUTTONS = {R.id.btn_audio, R.id.btn_subtitle, R.id.btn_resolution};
    static final int[] TYPES = {C.TRACK_TYPE_AUDIO, C.TRACK_TYPE_TEXT, C.TRACK_TYPE_VIDEO};

    /** The TV keys; true when the key opened a dialog. */
    public static boolean onKey(FragmentActivity activity, Player player, KeyEvent event) {
        for (int i = 0; i < KEYS.length; i++) {
            // Only the key-down of a matching key counts. With a null player even a matching key
            // returns false.
            if (player != null && event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KEYS[i]) {
                show(activity, player, TYPES[i]);
                return true;
            }
        }
        return false;
    }

    /** The phone buttons, labelled with their words, on whichever player plays when one is pressed. */
    public static void showButtons(FragmentActivity activity, Supplier<Player> player) {
        WordModels words = DeviceHelper.getWords(activity);
        String[] labels = {words.getAudio_track(), words.getSubtitle(), words.getResolution()};
        for (int i = 0; i < BUTTONS.length; i++) {
            TextView button = activity.findViewById(BUTTONS[i]);
            button.setText(labels[i]);
            button.setVisibility(View.VISIBLE);
            int type = TYPES[i];
            // The player is fetched when the button is clicked, not when it is set up, so a player
            // swapped in later is the one shown. type is copied to a local because the lambda
            // cannot capture the changing i.
            button.setOnClickListener(v -> show(activity, player.get(), type));
        }
    }

    public static void show(FragmentActivity activity, Player player, int type) {
        ArrayList<String> names = new ArrayList<>();
        ArrayList<TrackSelectionOverride> choices = new ArrayList<>();
        if (type == C.TRACK_TYPE_TEXT) {
            // For subtitles an Off entry leads the list with a null override. List index 0
            // therefore means disable, and real tracks start at index 1.
            names.add(DeviceHelper.getWords(activity).getOff());
            choices.add(null);
        }
        // selected stays 0 when no track is selected, which marks Off for subtitles and the first
        // track otherwise. If several tracks are selected, the last one wins.
        int selected = 0;
        for (Tracks.Group group : player.getCurrentTracks().getGroups()) {
            // The type test sits in the loop condition, so groups of other types add nothing.
            for (int i = 0; i < group.length && group.getType() == type; i++) {
                if (group.isTrackSelected(i)) selected = names.size();
                Format format = group.getTrackFormat(i);
                // Video rows read as width x height, e.g. 1920x1080. Other rows use the label,
                // then the language, then the 1-based position in the list. With Off at index 0,
                // an unnamed first subtitle gets size 1 + 1 and is named 2.
                names.add(type == C.TRACK_TYPE_VIDEO ? format.width + "x" + format.height : format.label != null ? format.label : format.language != null ? format.language : String.valueOf(names.size() + 1));
                // Each override is added beside its name, so both lists stay the same length and a
                // dialog index picks the matching override.
                choices.add(new TrackSelectionOverride(group.getMediaTrackGroup(), i));
            }
        }
        if (type == C.TRACK_TYPE_VIDEO) {
            AudioTrackFragment dialog = new AudioTrackFragment();
            dialog.tracks = names;
            dialog.selectedIndex = selected;
            dialog.listener = index -> select(player, type, choices.get(index));
            dialog.S(activity.getSupportFragmentManager(), "fragment_resolution");
        } else {
            boolean subtitles = type == C.TRACK_TYPE_TEXT;
            TrackListFragment.newInstance(activity, names, selected, subtitles, pos -> select(player, type, choices.get(pos))).S(activity.getSupportFragmentManager(), subtitles ? "fragment_subtitle_track" : "fragment_audio_track");
        }
    }

    /** The picked track overrides the others of its type; no track (Off) turns the type off. */
    static void select(Player player, int type, TrackSelectionOverride choice) {
        // The disabled flag is written on every pick. Off disables the type, and any track
        // re-enables it after an earlier Off.
        TrackSelectionParameters.Builder parameters = player.getTrackSelectionParameters().buildUpon().setTrackTypeDisabled(type, choice == null);
        // setOverrideForType replaces any override already held for this track type, so only one
        // pick per type remains.
        if (choice != null) parameters.setOverrideForType(choice);
        player.setTrackSelectionParameters(parameters.build());
    }

    /** Shows the cues in view, in the colours and size saved by the subtitle settings. */
    public static Player.Listener subtitles(TextView view) {
        SharedPreferences prefs = view.getContext().getSharedPreferences("PREF", Context.MODE_PRIVATE);
        // Colour strings go through Color.parseColor, which throws IllegalArgumentException on a
        // value it cannot parse.
        view.setTextColor(Color.parseColor(prefs.getString("subtitle_color", "#FFFFFF")));
        view.setBackgroundColor(Color.parseColor(prefs.getString("subtitle_background", "#00000000")));
        // The style is read only once, here. Later preference changes reach only listeners built
        // after them.
        view.setTextSize(3, prefs.getInt("subtitle_size", 20));
        return new Player.Listener() {
            @Override
            public void onCues(CueGroup cues) {
                StringBuilder text = new StringBuilder();
                // Non-null cue texts are joined with newlines, so cues A and B show as two lines.
                // Cues without text are skipped.
                for (Cue cue : cues.cues) if (cue.text != null) text.append(text.length() > 0 ? "\n" : "").append(cue.text);
                view.setText(text);
                // An empty cue group hides the view instead of leaving an empty box on screen.
                view.setVisibility(text.length() > 0 ? View.VISIBLE : View.GONE);
            }
        };
    }
}

/*
 * Covers the series tab and the series players. SeriesFragment shows the category list and poster
 * grid, long press toggles favourites, and SeriesDetailFragment shows seasons and episodes.
 * SeriesPlayerActivity and SeriesMobilePlayerActivity switch episodes and tracks. setUp connects a
 * MainActivity to a local portal server and opens the series tab; openDetail clicks a grid card
 * and waits for the detail's seasons. Player tests either follow an episode click through the
 * started intent or build a player with player, which passes two episodes, a start position and
 * the series name as extras.
 */
package iptv.smarters.youtivi.pages.series;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static iptv.smarters.youtivi.TabFixture.await;
import static iptv.smarters.youtivi.TabFixture.idle;
import static iptv.smarters.youtivi.TabFixture.row;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.media3.common.C;
import androidx.media3.common.Player;
import androidx.recyclerview.widget.RecyclerView;

import app.settings.dialogs.AudioTrackFragment;
import app.settings.dialogs.EpisodeFragment;
import app.settings.dialogs.ExitDialogFragment;
import app.settings.dialogs.TrackListFragment;
import com.sun.net.httpserver.HttpServer;
import iptv.smarters.youtivi.R;
import iptv.smarters.youtivi.base.helper.PreferencesHelper;
import iptv.smarters.youtivi.models.EpisodeModel;
import iptv.smarters.youtivi.models.SeriesModel;
import iptv.smarters.youtivi.pages.MainActivity;

import java.time.Duration;
import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import iptv.smarters.youtivi.TabFixture;

import stubs.PortalServer;

/** The series tab against the portal stand-in: categories, grid, favourites, detail, player, picker. */
@RunWith(RobolectricTestRunner.class)
public class SeriesTabTest {
    HttpServer portal;
    MainActivity activity;
    SeriesFragment tab;

    @Before
    public void setUp() throws Exception {
        portal = PortalServer.start(0, "stubs/data/portal.json");
        activity = TabFixture.connect(portal, true);
        TabFixture.showTab(activity, "series");
        tab = (SeriesFragment) activity.currentFragment();
    }

    @After
    public void tearDown() {
        portal.stop(0);
    }

    SeriesDetailFragment openDetail(int position) throws InterruptedException {
        // The click replaces the current fragment with the detail, and idle lets that transaction
        // run before currentFragment is read.
        row(tab.gridView, position).performClick();
        idle();
        SeriesDetailFragment detail = (SeriesDetailFragment) activity.currentFragment();
        // Seasons load off the main thread, so the detail is returned only once they are present.
        await(() -> !detail.seasons.isEmpty());
        return detail;
    }

    @Test
    public void categoriesLoadTheirSeriesAndFocusReturnsToMenu() {
        assertEquals(2, tab.adapter.getItemCount());
        assertEquals("Harbour Town", ((TextView) row(tab.gridView, 0).findViewById(R.id.txt_name)).getText().toString());
        assertEquals("8.1", ((TextView) row(tab.gridView, 0).findViewById(R.id.txt_rating)).getText().toString());
        row(tab.categoryList, 1).performClick();
        // selectedPosition and focusedPosition are arrays, read by these asserts as index 0 for
        // the category list and index 1 for the grid.
        assertEquals(1, tab.selectedPosition[0]);
        assertEquals("Star Route", ((SeriesModel) tab.adapter.getItemAt(0)).getName());
        Object grid = tab.adapter;
        // Clicking the already selected category keeps the same adapter instead of rebuilding the
        // grid.
        row(tab.categoryList, 1).performClick();
        assertTrue(grid == tab.adapter);
        row(tab.categoryList, 1).requestFocus();
        // focusArea 0 stands for the category list and 1 for the grid, as the asserts here and
        // below show.
        assertEquals(0, tab.focusArea);
        assertTrue(activity.returnToMenu);
    }

    @Test
    public void longPressTogglesFavouriteAndFocusRecordsTheCard() {
        View card = row(tab.gridView, 1);
        card.requestFocus();
        assertEquals(1, tab.focusedPosition[1]);
        assertEquals(1, tab.focusArea);
        // A long press flips is_favorite and shows the image_fav badge; a second long press flips
        // it back.
        card.performLongClick();
        idle();
        assertTrue(((SeriesModel) tab.adapter.getItemAt(1)).isIs_favorite());
        assertEquals(View.VISIBLE, row(tab.gridView, 1).findViewById(R.id.image_fav).getVisibility());
        row(tab.gridView, 1).performLongClick();
        idle();
        assertFalse(((SeriesModel) tab.adapter.getItemAt(1)).isIs_favorite());
    }

    @Test
    public void theMenuOpensATabFromTheSeriesPage() throws InterruptedException {
        openDetail(0);
        TabFixture.chooseFromMenu(activity, 2);
        assertEquals("live_tv", activity.currentFragment().fragmentTag);
    }

    @Test
    public void detailShowsSeasonsEpisodesAndDurations() throws InterruptedException {
        SeriesDetailFragment detail = openDetail(0);
        assertEquals(0, tab.selectedPosition[1]);
        assertEquals("Drama", ((TextView) detail.getView().findViewById(R.id.txt_category)).getText().toString());
        assertEquals(2, detail.seasons.size());
        View first = row(detail.episodeList, 1);
        // Labels give season then episode, so the second row of season one reads S1 .E2; an
        // episode with no duration hides its duration label.
        assertEquals("S1 .E2", ((TextView) first.findViewById(R.id.txt_label)).getText().toString());
        assertEquals("1h 5m 30s", ((TextView) first.findViewById(R.id.txt_duration)).getText().toString());
        row((RecyclerView) detail.getView().findViewById(R.id.recycler_seasons), 1).performClick();
        View other = row(detail.episodeList, 0);
        assertEquals("S2 .E1", ((TextView) other.findViewById(R.id.txt_label)).getText().toString());
        assertEquals(View.GONE, other.findViewById(R.id.txt_duration).getVisibility());
        // handleKeyEvent consumes back and returns to the series grid.
        assertTrue(detail.handleKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        idle();
        assertTrue(activity.currentFragment() instanceof SeriesFragment);
    }

    @Test
    public void episodeOpensThePlayerAndRecordsTheSeries() throws InterruptedException {
        SeriesDetailFragment detail = openDetail(0);
        row(detail.episodeList, 1).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(SeriesPlayerActivity.class.getName(), intent.getComponent().getClassName());
        // The position extra is the clicked row's index, 1 for the second episode.
        assertEquals(1, intent.getIntExtra("position", -1));
        // Opening an episode puts its series at the head of the recent series list.
        assertEquals("Harbour Town", new PreferencesHelper(activity, 0).getRecentSeries().get(0).getName());
    }

    /**
     * Two mp4 episodes, ids 3011 and 3012, are enough to test switching and the last-episode case.
     */
    static ArrayList<EpisodeModel> episodes() {
        ArrayList<EpisodeModel> list = new ArrayList<>();
        for (String id : new String[]{"3011", "3012"}) {
            EpisodeModel e = new EpisodeModel();
            e.id = id;
            e.title = "Episode " + id;
            e.container_extension = "mp4";
            list.add(e);
        }
        return list;
    }

    /**
     * T must extend SeriesPlayerActivity, so the same builder serves the TV player and the mobile
     * one.
     */
    static <T extends SeriesPlayerActivity> T player(Class<T> type, int position) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type).putExtra("episodes", episodes()).putExtra("position", position).putExtra("name", "Harbour Town");
        T player = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return player;
    }

    @Test
    public void playerSwitchesEpisodesAndOffersPlayNextAtTheEnd() {
        SeriesPlayerActivity player = player(SeriesPlayerActivity.class, 0);
        // The URL joins series, the account's username and password, and the episode id with its
        // container extension.
        assertTrue(player.episodeUrl(player.episodes.get(0)).endsWith("/series/demo/demo123/3011.mp4"));
        row(player.episodeList, 1).performClick();
        idle();
        assertEquals(1, player.currentEpisode);
        assertEquals("Episode 3012", player.titleText.getText().toString());
        // Focus moves only focusedEpisode while currentEpisode stays 1. Focus also shows the
        // controls, which hide again after HIDE_DELAY.
        row(player.episodeList, 0).requestFocus();
        assertEquals(0, player.focusedEpisode);
        assertEquals(View.VISIBLE, player.controls.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(SeriesPlayerActivity.HIDE_DELAY));
        assertEquals(View.GONE, player.controls.getVisibility());
        // STATE_ENDED on the last episode offers only exit: the next button is gone.
        player.onPlaybackStateChanged(Player.STATE_ENDED);
        idle();
        ExitDialogFragment last = (ExitDialogFragment) player.getSupportFragmentManager().findFragmentByTag("fragment_exit");
        assertEquals(View.GONE, last.nextButton.getVisibility());
        last.exitButton.performClick();
        assertTrue(player.isFinishing());

        // Starting from the first episode, the end dialog's next button plays episode 1 and
        // removes the dialog.
        SeriesPlayerActivity first = player(SeriesPlayerActivity.class, 0);
        first.onPlaybackStateChanged(Player.STATE_ENDED);
        idle();
        ((ExitDialogFragment) first.getSupportFragmentManager().findFragmentByTag("fragment_exit")).nextButton.performClick();
        idle();
        assertEquals(1, first.currentEpisode);
        assertNull(first.getSupportFragmentManager().findFragmentByTag("fragment_exit"));
    }

    @Test
    public void pickerPlaysThePickedEpisodeAndSeeAllLeaves() {
        SeriesMobilePlayerActivity player = player(SeriesMobilePlayerActivity.class, 0);
        player.findViewById(R.id.btn_episodes).performClick();
        idle();
        EpisodeFragment picker = (EpisodeFragment) player.getSupportFragmentManager().findFragmentByTag("fragment_episode");
        assertNotNull(picker);
        row(picker.recyclerView, 1).performClick();
        idle();
        assertEquals(1, player.currentEpisode);
        // The picker counts as closed if it is being removed or is no longer added, since
        // dismissal may still be in progress.
        assertTrue(((DialogFragment) picker).isRemoving() || !picker.isAdded());
        player.showEpisodes();
        idle();
        EpisodeFragment again = (EpisodeFragment) player.getSupportFragmentManager().findFragmentByTag("fragment_episode");
        // seeAllLabel reacts to a touch ACTION_UP, so a raw MotionEvent is dispatched; it finishes
        // the player and leaves its player field null.
        again.seeAllLabel.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_UP, 0, 0, 0));
        assertTrue(player.isFinishing());
        assertNull(player.player);
    }

    @Test
    public void phonePlayerButtonsOpenTheTrackDialogsAndApplyThePick() throws Exception {
        // device_type 1 is the phone layout, and the started intent is then used to build
        // SeriesMobilePlayerActivity.
        activity.getSharedPreferences("PREF", 0).edit().putInt("device_type", 1).commit();
        row(openDetail(0).episodeList, 1).performClick();
        SeriesMobilePlayerActivity player = Robolectric.buildActivity(SeriesMobilePlayerActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        Player exo = TabFixture.withTracks(player.player);
        player.findViewById(R.id.btn_subtitle).performClick();
        idle();
        // Subtitle row 1 selects a text track, which the player applies asynchronously, hence the
        // wait.
        row(((TrackListFragment) player.getSupportFragmentManager().findFragmentByTag("fragment_subtitle_track")).recyclerView, 1).performClick();
        await(() -> exo.getCurrentTracks().isTypeSelected(C.TRACK_TYPE_TEXT));
        player.findViewById(R.id.btn_subtitle).performClick();
        idle();
        TrackListFragment subtitles = (TrackListFragment) player.getSupportFragmentManager().findFragmentByTag("fragment_subtitle_track");
        assertEquals(1, subtitles.selectedPosition);
        // Row 0 turns subtitles off by disabling the text track type rather than picking a track.
        row(subtitles.recyclerView, 0).performClick();
        assertTrue(exo.getTrackSelectionParameters().disabledTrackTypes.contains(C.TRACK_TYPE_TEXT));
        player.findViewById(R.id.btn_audio).performClick();
        idle();
        TrackListFragment audio = (TrackListFragment) player.getSupportFragmentManager().findFragmentByTag("fragment_audio_track");
        assertEquals("Audio track", audio.headerView.getText().toString());
        row(audio.recyclerView, 0).performClick();
        // After the audio pick, the selection parameters hold two overrides.
        assertEquals(2, exo.getTrackSelectionParameters().overrides.size());
        TabFixture.withVideo(exo);
        Button button = player.findViewById(R.id.btn_resolution);
        assertEquals("Resolution", button.getText().toString());
        button.performClick();
        idle();
        row(((AudioTrackFragment) player.getSupportFragmentManager().findFragmentByTag("fragment_resolution")).recyclerView, 0).performClick();
        // Resolution row 0 overrides video to the 720-line track added by withVideo.
        assertEquals(720, TabFixture.override(exo, C.TRACK_TYPE_VIDEO).height);
    }

    @Test
    public void playerFocusesThePlayingEpisode() throws InterruptedException {
        row(openDetail(0).episodeList, 1).performClick();
        SeriesPlayerActivity player = Robolectric.buildActivity(SeriesPlayerActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        idle();
        // The player opened at position 1 focuses that row, and DPAD_CENTER on it keeps
        // currentEpisode at 1.
        assertEquals(1, TabFixture.focused(player.episodeList));
        TabFixture.key(player, KeyEvent.KEYCODE_DPAD_CENTER);
        assertEquals(1, player.currentEpisode);
    }
}

/*
 * Exercises the films tab of MainActivity, the movie info page reached from it and the movie
 * player, using two local HTTP servers fed from JSON data files: one for the portal and one for
 * the movie database. setUp starts both servers, points MovieCreditPresenter.tmdbUrl at the second
 * one's port, connects a TV-type activity and shows the films tab; tearDown stops both servers.
 * Tests click category rows and posters and enter PINs through TabFixture. Where a click only
 * records an intent for another activity, the test builds MovieCreditActivity or
 * MoviePlayerActivity itself from that intent.
 */
package movies;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static iptv.smarters.youtivi.TabFixture.await;
import static iptv.smarters.youtivi.TabFixture.enter;
import static iptv.smarters.youtivi.TabFixture.idle;
import static iptv.smarters.youtivi.TabFixture.pin;
import static iptv.smarters.youtivi.TabFixture.row;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.media3.common.C;
import androidx.media3.common.Player;
import androidx.recyclerview.widget.RecyclerView;

import app.settings.dialogs.AudioTrackFragment;
import app.settings.dialogs.LockPinDialog;
import app.settings.dialogs.TrackListFragment;
import com.sun.net.httpserver.HttpServer;
import iptv.smarters.youtivi.R;
import iptv.smarters.youtivi.base.helper.PreferencesHelper;
import iptv.smarters.youtivi.models.MovieModel;
import iptv.smarters.youtivi.pages.MainActivity;
import iptv.smarters.youtivi.pages.movie.MovieCreditActivity;
import iptv.smarters.youtivi.pages.movie.MoviePlayerActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import iptv.smarters.youtivi.TabFixture;

import stubs.PortalServer;
import stubs.TmdbServer;

/** The films tab against the portal and movie-database stand-ins (categories: All, Continue, Favourites, Action, Comedy, Adult). */
@RunWith(RobolectricTestRunner.class)
public class MoviesTabTest {
    HttpServer portal, tmdb;
    MainActivity activity;
    CategoryFragment tab;

    @Before
    public void setUp() throws Exception {
        portal = PortalServer.start(0, "stubs/data/portal.json");
        tmdb = TmdbServer.start(0, "stubs/data/tmdb.json");
        // The URL is set before connecting, so every info and credit request from the tab and its
        // pages goes to the local server's /3/ path.
        MovieCreditPresenter.tmdbUrl = "http://localhost:" + tmdb.getAddress().getPort() + "/3/";
        activity = TabFixture.connect(portal, true);
        TabFixture.showTab(activity, "films");
        // The films tab opens on category 0 (All).
        tab = (CategoryFragment) activity.currentFragment();
    }

    @After
    public void tearDown() {
        portal.stop(0);
        tmdb.stop(0);
    }

    /**
     * Reads the model behind a poster straight from the adapter, without laying out its view.
     */
    MovieModel movie(int position) {
        return (MovieModel) ((adapters.RealmVodAdapter) tab.gridView.getAdapter()).getItemAt(position);
    }

    @Test
    public void categoriesLoadTheirMoviesAndFocusReturnsToMenu() {
        // All starts with five movies, and the Action row (index 3) counts two.
        assertEquals(5, tab.gridView.getAdapter().getItemCount());
        assertEquals("2", ((TextView) row(tab.categoryList, 3).findViewById(R.id.txt_count)).getText().toString());
        row(tab.categoryList, 3).performClick();
        assertEquals(3, tab.selectedPosition[0]);
        assertEquals("Fast Roads", movie(0).getName());
        Object grid = tab.gridView.getAdapter();
        // A second click on the selected category keeps the same grid adapter, so nothing reloads.
        row(tab.categoryList, 3).performClick();
        assertTrue(grid == tab.gridView.getAdapter());
        // Focus moves only focusedPosition[0]. focusArea 0 marks the category list, and focus
        // there sets returnToMenu.
        row(tab.categoryList, 4).requestFocus();
        assertEquals(4, tab.focusedPosition[0]);
        assertEquals(0, tab.focusArea);
        assertTrue(activity.returnToMenu);
    }

    @Test
    public void lockedCategoryOpensOnlyWithTheRightPin() {
        // Adult, row 5, is protected, so the click asks for the PIN before loading anything.
        row(tab.categoryList, 5).performClick();
        enter(pin(activity), "1234");
        // A wrong PIN shows a toast and leaves the selection on All.
        assertEquals("Wrong PIN", ShadowToast.getTextOfLatestToast());
        assertEquals(0, tab.selectedPosition[0]);
        enter(pin(activity), "0000");
        // The right PIN closes the dialog, so pin finds none, and Adult's first movie loads.
        assertNull(pin(activity));
        assertEquals(5, tab.selectedPosition[0]);
        assertEquals("Late Night", movie(0).getName());
    }

    @Test
    public void posterShowsNameRatingProgressAndGrowsOnFocus() {
        // Progress is saved under the movie's name. idle lets the grid rebind so the card shows
        // its seek bar.
        new PreferencesHelper(activity, 0).setMovieProgress("Last Mission", 40);
        idle();
        View card = row(tab.gridView, 1);
        assertEquals("Last Mission", ((TextView) card.findViewById(R.id.txt_name)).getText().toString());
        assertEquals(View.VISIBLE, card.findViewById(R.id.seekBar).getVisibility());
        // A poster without saved progress hides the bar as GONE, not just invisible, so it takes
        // no space.
        assertEquals(View.GONE, row(tab.gridView, 0).findViewById(R.id.seekBar).getVisibility());
        card.requestFocus();
        assertEquals(1f, card.getScaleX(), 0f);
        // Index 1 of focusedPosition tracks the grid, beside index 0 for the category list;
        // focusArea 1 marks the grid.
        assertEquals(1, tab.focusedPosition[1]);
        assertEquals(1, tab.focusArea);
    }

    @Test
    public void longPressTogglesFavouriteButNotInAProtectedCategory() {
        // Each long press flips is_favorite and the heart overlay: the first sets them, the second
        // clears them.
        row(tab.gridView, 0).performLongClick();
        idle();
        assertTrue(movie(0).isIs_favorite());
        assertEquals(View.VISIBLE, row(tab.gridView, 0).findViewById(R.id.image_fav).getVisibility());
        row(tab.gridView, 0).performLongClick();
        idle();
        assertFalse(movie(0).isIs_favorite());
        // Inside the PIN-protected Adult category, a long press leaves the favourite flag
        // unchanged.
        row(tab.categoryList, 5).performClick();
        enter(pin(activity), "0000");
        row(tab.gridView, 0).performLongClick();
        idle();
        assertFalse(movie(0).isIs_favorite());
    }

    @Test
    public void lockedMovieAsksThePinThenOpensAndResumePlays() {
        // Poster 4 of All is locked. A wrong PIN keeps the tab as the current fragment, and the
        // right one opens the CastFragment info page.
        row(tab.gridView, 4).performClick();
        enter(pin(activity), "9999");
        assertTrue(activity.currentFragment() == tab);
        enter(pin(activity), "0000");
        assertEquals("Late Night", ((CastFragment) activity.currentFragment()).movie.getName());
        // Popping the back stack returns to the films tab, whose fragment is fetched again before
        // use.
        activity.getSupportFragmentManager().popBackStackImmediate();
        tab = (CategoryFragment) activity.currentFragment();
        // Saved progress puts Funny Days into Continue, row 1. A click there starts
        // MoviePlayerActivity directly with stream_id "203" instead of opening the info page.
        new PreferencesHelper(activity, 0).setMovieProgress("Funny Days", 30);
        row(tab.categoryList, 1).performClick();
        row(tab.gridView, 0).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(MoviePlayerActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("203", intent.getStringExtra("stream_id"));
        // With external_player set to 1, the same click looks for VLC. The Robolectric device has
        // no such app, so a toast is shown instead.
        activity.getSharedPreferences("PREF", 0).edit().putInt("external_player", 1).commit();
        row(tab.gridView, 0).performClick();
        assertEquals("VLC player is not installed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void movieInfoComesThroughTheCallbackRole() throws InterruptedException {
        row(tab.gridView, 0).performClick();
        idle();
        CastFragment page = (CastFragment) activity.currentFragment();
        // The plot comes from the local server off the main thread, so await polls until the text
        // view is filled.
        await(() -> page.plotText.length() > 0);
        assertEquals("A courier races across the country.", page.plotText.getText().toString());
        // showInfo(null) is the no-data path: it writes a fallback message instead of a plot.
        page.showInfo(null);
        assertEquals("No information for this movie", page.plotText.getText().toString());
    }

    @Test
    public void castOpensCreditsAndCreditsOpenTheirMovie() throws InterruptedException {
        row(tab.gridView, 0).performClick();
        idle();
        CastFragment page = (CastFragment) activity.currentFragment();
        // The cast list is filled asynchronously, so await waits for both people of the first
        // movie.
        await(() -> page.cast.size() == 2);
        // Only the first cast row sets returnToMenu; focus on the second clears it.
        row(page.castList, 0).requestFocus();
        assertTrue(activity.returnToMenu);
        row(page.castList, 1).requestFocus();
        assertFalse(activity.returnToMenu);
        // A cast click starts MovieCreditActivity with the person's id, 501, and the name of the
        // movie the page shows.
        row(page.castList, 0).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(MovieCreditActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(501, intent.getIntExtra("person_id", 0));
        assertEquals("Fast Roads", intent.getStringExtra("name"));
        // The recorded intent is replayed into a built MovieCreditActivity to check the screen it
        // opens.
        MovieCreditActivity credits = Robolectric.buildActivity(MovieCreditActivity.class, intent).setup().get();
        RecyclerView grid = credits.fragment.creditGrid;
        await(() -> grid.getAdapter() != null);
        // Fetching row 0 forces the first credit to be bound, after which the header shows that
        // credit's movie name.
        row(grid, 0);
        assertEquals("Fast Roads", credits.nameText.getText().toString());
        // A click moves the header to the clicked credit, while focusing a credit fills infoText
        // with its date.
        row(grid, 1).performClick();
        assertEquals("Funny Days", credits.nameText.getText().toString());
        row(grid, 0).requestFocus();
        assertEquals("2019-05-01", credits.infoText.getText().toString());
    }

    @Test
    public void tvPlayerKeysOpenTheTrackDialogsAndApplyThePick() throws Exception {
        // The colour stored as "#FFFF00" should paint the subtitle text Color.YELLOW.
        activity.getSharedPreferences("PREF", 0).edit().putString("subtitle_color", "#FFFF00").commit();
        new PreferencesHelper(activity, 0).setMovieProgress("Funny Days", 30);
        row(tab.categoryList, 1).performClick();
        row(tab.gridView, 0).performClick();
        // The player is built from the intent that the Continue click recorded.
        MoviePlayerActivity player = Robolectric.buildActivity(MoviePlayerActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        // withTracks loads tracks into the player, so the track dialogs have rows to show.
        Player exo = TabFixture.withTracks(player.player);
        // KEYCODE_CAPTIONS opens fragment_subtitle_track. Row 2 reads "fr", and clicking it sets a
        // track override whose format language is fr.
        player.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_CAPTIONS));
        idle();
        TrackListFragment subtitles = (TrackListFragment) player.getSupportFragmentManager().findFragmentByTag("fragment_subtitle_track");
        assertEquals("fr", ((TextView) row(subtitles.recyclerView, 2).findViewById(R.id.txt_name)).getText().toString());
        row(subtitles.recyclerView, 2).performClick();
        assertEquals("fr", exo.getTrackSelectionParameters().overrides.values().iterator().next().mediaTrackGroup.getFormat(0).language);
        TextView text = player.findViewById(R.id.txt_subtitle);
        // Cue text reaches the view later, so await polls before the text and colour are checked.
        await(() -> text.length() > 0);
        assertEquals("Bonjour", text.getText().toString());
        assertEquals(Color.YELLOW, text.getCurrentTextColor());
        // The audio-track key opens fragment_audio_track. Picking row 0 adds a second override
        // next to the subtitle one, giving two in total.
        player.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_AUDIO_TRACK));
        idle();
        TrackListFragment audio = (TrackListFragment) player.getSupportFragmentManager().findFragmentByTag("fragment_audio_track");
        assertEquals("Audio track", audio.headerView.getText().toString());
        row(audio.recyclerView, 0).performClick();
        assertEquals(2, exo.getTrackSelectionParameters().overrides.size());
        // withVideo adds video tracks. The zoom key then opens fragment_resolution, where row 1
        // reads 640x360, and picking it overrides the video track to height 360.
        TabFixture.withVideo(exo);
        player.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_TV_ZOOM_MODE));
        idle();
        AudioTrackFragment resolution = (AudioTrackFragment) player.getSupportFragmentManager().findFragmentByTag("fragment_resolution");
        assertEquals("Resolution", resolution.headerText.getText().toString());
        assertEquals("640x360", ((TextView) row(resolution.recyclerView, 1).findViewById(R.id.txt_name)).getText().toString());
        row(resolution.recyclerView, 1).performClick();
        assertEquals(360, TabFixture.override(exo, C.TRACK_TYPE_VIDEO).height);
    }
}

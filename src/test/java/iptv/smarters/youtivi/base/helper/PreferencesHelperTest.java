/*
 * Checks PreferencesHelper's content store and the settings kept alongside it in one test, in
 * order. Data stored early is read back by later steps: categories saved first give films their
 * category names and lock ids. Favourites, progress, locks and recents then change what the
 * queries return. The store is cleared before content is saved, so counts depend only on what this
 * test writes.
 */
package iptv.smarters.youtivi.base.helper;

import static org.junit.Assert.*;

import com.google.gson.Gson;

import io.realm.BaseRealm;
import io.realm.RealmResults;
import iptv.smarters.youtivi.base.ProtectedCategories;
import iptv.smarters.youtivi.models.AppInfoModel;
import iptv.smarters.youtivi.models.CategoryModel;
import iptv.smarters.youtivi.models.EPGChannel;
import iptv.smarters.youtivi.models.MovieModel;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The content store and the settings kept by PreferencesHelper. */
@RunWith(RobolectricTestRunner.class)
public class PreferencesHelperTest {
    final Gson gson = new Gson();

    @Test
    public void storeQueriesFavouritesLocksAndRecents() {
        // Uses the shared instance, so the settings written here persist for the rest of the test.
        PreferencesHelper p = PreferencesHelper.getInstance(RuntimeEnvironment.getApplication());
        p.setPlaylist(gson.fromJson("{\"id\":\"1\",\"url\":\"http://portal:1\",\"username\":\"demo\",\"password\":\"x\"}", AppInfoModel.UrlModel.class));
        assertEquals("http://portal:1/", p.getServerUrl());
        BaseRealm.clear();
        List<CategoryModel> cats = Arrays.asList(new CategoryModel("10", "Action"), new CategoryModel("12", "Adult"));
        p.saveContent("vod_categories", cats);
        // Saving the film categories refreshes the static locked-id list, here to the second
        // category only.
        assertEquals(Arrays.asList("12"), ProtectedCategories.movieLockedIds);
        List<MovieModel> movies = Arrays.asList(gson.fromJson("[{\"name\":\"B\",\"stream_id\":201,\"category_id\":\"10\",\"container_extension\":\"mp4\"},"
                + "{\"name\":\"A\",\"stream_id\":202,\"category_id\":\"10\"},{\"name\":\"Late\",\"stream_id\":205,\"category_id\":\"12\"}]", MovieModel[].class));
        p.saveContent("vod_streams", movies);
        // Saving fills each film's category name from the categories stored above, so this step
        // depends on that order.
        assertEquals("Action", movies.get(0).getCategory_name());
        RealmResults action = p.queryMovies(cats.get(0), "", false, 1);
        assertEquals(2, action.size());
        // A comes back first although it was saved after B.
        assertEquals("A", ((MovieModel) action.get(0)).getName());
        // all_id counts every stored film, the locked category's one included.
        assertEquals(3, p.queryStreams(new CategoryModel("all_id", ""), "", false, 0).size());
        p.setMovieFavorite("B", true, null);
        p.setMovieProgress("Late", 40);
        // Only B was marked as a favourite; Late has progress set, which puts it under resume_id.
        assertEquals(1, p.queryMovies(new CategoryModel("fav_id", ""), "", false, 0).size());
        assertEquals("Late", ((MovieModel) p.queryMovies(new CategoryModel("resume_id", ""), "", false, 0).get(0)).getName());

        p.saveContent("live_categories", Arrays.asList(new CategoryModel("1", "News")));
        List<EPGChannel> channels = Arrays.asList(gson.fromJson("[{\"name\":\"One\",\"stream_id\":101,\"category_id\":\"1\"},{\"name\":\"Two\",\"stream_id\":102,\"category_id\":\"1\"}]", EPGChannel[].class));
        p.saveContent("live_streams", channels);
        p.setChannelLocked(channels.get(1), true);
        CategoryModel news = new CategoryModel("1", "News");
        // The locked channel is left out of queryChannels, but queryStreams below still counts
        // both.
        assertEquals(1, p.queryChannels(news, "", false, 0).size());
        assertEquals(2, p.queryStreams(news, "", false, 0).size());
        assertEquals(1, p.getLockedChannels().size());

        p.addRecent(movies.get(0));
        p.addRecent(movies.get(1));
        p.addRecent(movies.get(0));
        // Adding the same film again creates no second entry, so two films give two recents.
        assertEquals(2, p.getRecentMovies().size());
        p.clearRecent("recent_movies");
        assertTrue(p.getRecentMovies().isEmpty());
    }
}

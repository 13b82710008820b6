/*
 * Fetches a person's movie credits from TMDB and passes them to MovieCreditActivity. The activity
 * always gets a list, empty when the reply holds none or the request fails. The Tmdb interface
 * also defines the movie cast request that CastFragment uses.
 */
package movies;

import android.os.Handler;
import android.os.Looper;

import iptv.smarters.youtivi.models.CastModel;
import iptv.smarters.youtivi.models.MovieCreditModel;
import iptv.smarters.youtivi.pages.movie.MovieCreditActivity;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Loads a person's movie credits from the movie database (TMDB API; base URL and key from the
 * settings "iptv.tmdb.url" and "iptv.tmdb.key") and hands them to activity. Tmdb also gives
 * CastFragment a movie's cast.
 */
public final class MovieCreditPresenter implements Callback<MovieCreditPresenter.Credits> {
    /**
     * System properties are read once, when the class loads.
     */
    public static String tmdbUrl = System.getProperty("iptv.tmdb.url", "https://api.themoviedb.org/3/");
    public static String tmdbKey = System.getProperty("iptv.tmdb.key", "");
    public final MovieCreditActivity activity;

    public interface Tmdb {
        @GET("movie/{id}/credits")
        Call<Cast> cast(@Path("id") String movieId, @Query("api_key") String key);

        @GET("person/{id}/movie_credits")
        Call<Credits> credits(@Path("id") int personId, @Query("api_key") String key);
    }

    public static class Cast {
        public List<CastModel> cast;
    }

    public static class Credits {
        public List<MovieCreditModel> cast;
    }

    /**
     * A new client is built on each call. Its callbacks are posted to the main looper, so the
     * handlers can touch views directly.
     */
    public static Tmdb tmdb() {
        return new Retrofit.Builder().baseUrl(tmdbUrl).addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(new Handler(Looper.getMainLooper())::post).build().create(Tmdb.class);
    }

    public MovieCreditPresenter(MovieCreditActivity activity) {
        this.activity = activity;
    }

    public final void load(int personId) {
        tmdb().credits(personId, tmdbKey).enqueue(this);
    }

    @Override
    public void onResponse(Call<Credits> call, Response<Credits> response) {
        Credits credits = response.body();
        // A reply that is not a success, or one without a cast list, gives an empty list.
        activity.showCredits(credits == null || credits.cast == null ? new ArrayList<>() : credits.cast, this);
    }

    @Override
    public void onFailure(Call<Credits> call, Throwable t) {
        // A failed request also gives an empty list, so each load ends in exactly one showCredits.
        activity.showCredits(new ArrayList<>(), this);
    }
}

/*
 * onCreate wires the header views, attaches a MovieCreditFragment synchronously, then asks a
 * MovieCreditPresenter to load credits for the person id. The presenter's result comes back
 * through showCredits, which hands the list and the presenter to the fragment. openMovie refills
 * the header from a single credit.
 */
package iptv.smarters.youtivi.pages.movie;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import iptv.smarters.youtivi.R;
import iptv.smarters.youtivi.models.MovieCreditModel;
import movies.MovieCreditFragment;
import movies.MovieCreditPresenter;

import java.util.List;

import utils.ImageLoader;

/**
 * A cast member's movies (extras "person_id" and "name", the movie the member was picked from):
 * credit tiles below, and the credit that is focused or clicked shown above.
 */
public class MovieCreditActivity extends FragmentActivity {
    /** Request code of this screen for its launcher. */
    public static final int REQUEST_CODE = 1001;
    public ImageView posterImage;
    public TextView nameText, infoText, plotText;
    public MovieCreditFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_movie_credit);
        posterImage = findViewById(R.id.image_poster);
        nameText = findViewById(R.id.txt_name);
        infoText = findViewById(R.id.txt_info);
        plotText = findViewById(R.id.txt_plot);
        // The header starts with the person's name from the intent until openMovie replaces it
        // with a movie title.
        nameText.setText(getIntent().getStringExtra("name"));
        fragment = new MovieCreditFragment();
        // Set before the commit, so the fragment has its activity reference from the moment it is
        // attached.
        fragment.activity = this;
        // commitNow attaches the fragment before load starts, so a result from load finds the
        // fragment already added.
        getSupportFragmentManager().beginTransaction().replace(R.id.credit_container, fragment).commitNow();
        // A missing person_id extra loads with 0.
        new MovieCreditPresenter(this).load(getIntent().getIntExtra("person_id", 0));
    }

    public final void showCredits(List<MovieCreditModel> credits, MovieCreditPresenter presenter) {
        // A result that arrives after the activity is destroyed is dropped instead of reaching the
        // fragment.
        if (!isDestroyed()) fragment.showCredits(credits, presenter);
    }

    /** Shows the credit's movie above the tiles. */
    public final void openMovie(MovieCreditModel credit) {
        nameText.setText(credit.getTitle());
        infoText.setText(credit.release_date);
        plotText.setText(credit.overview);
        ImageLoader.load(this, posterImage, credit.getPoster(), R.drawable.media_placeholder, R.drawable.media_error_bg, 670, 850, 40);
    }
}

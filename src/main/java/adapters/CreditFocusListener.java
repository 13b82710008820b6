/*
 * Reacts to focus moving on a movie credit tile. Gaining focus restores the logo to full scale,
 * marks the name selected, applies the highlighted background and opens the movie through
 * MovieCreditActivity. The activity is reached from the adapter's presenter. Losing focus shrinks
 * the logo to 95% and restores the plain background, so merely moving focus onto a tile opens its
 * movie.
 */
package adapters;

import android.view.View;
import android.widget.TextView;

import iptv.smarters.youtivi.R;
import iptv.smarters.youtivi.models.MovieCreditModel;
import iptv.smarters.youtivi.pages.movie.MovieCreditActivity;

import movies.MovieCreditPresenter;

public final class CreditFocusListener implements View.OnFocusChangeListener {
    public final ItemAdapter owner;
    public final LogoViewHolder holder;
    public final MovieCreditModel movie;

    public CreditFocusListener(ItemAdapter adapter, LogoViewHolder holder, MovieCreditModel movie, int position) {
        this.owner = adapter;
        this.holder = holder;
        this.movie = movie;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        TextView nameText = holder.nameText;
        View logoImage = holder.logoImage;
        if (hasFocus) {
            logoImage.setScaleX(1.0f);
            logoImage.setScaleY(1.0f);
            nameText.setSelected(true);
            logoImage.setBackgroundResource(R.drawable.video_selected_bg);

            // owner.presenter must be a MovieCreditPresenter, otherwise this cast throws
            // ClassCastException as soon as a tile gains focus.
            MovieCreditPresenter presenter = (MovieCreditPresenter) owner.presenter;
            MovieCreditActivity activity = presenter.activity;
            int requestCode = MovieCreditActivity.REQUEST_CODE;
            activity.openMovie(movie);
        } else {
            logoImage.setScaleX(0.95f);
            logoImage.setScaleY(0.95f);
            nameText.setSelected(false);
            logoImage.setBackgroundResource(R.drawable.video_bg);
        }
    }
}

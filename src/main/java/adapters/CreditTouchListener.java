/*
 * Gives a credit tile the same look for touch that CreditFocusListener gives for focus.
 * ACTION_CANCEL shrinks the logo to 95% and restores the plain background. ACTION_DOWN highlights
 * the tile, and ACTION_UP highlights it again and opens the movie through the MovieCreditActivity
 * reached from the adapter's presenter. After ACTION_UP the tile stays highlighted.
 */
package adapters;

import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import iptv.smarters.youtivi.R;
import iptv.smarters.youtivi.models.MovieCreditModel;
import iptv.smarters.youtivi.pages.movie.MovieCreditActivity;

import movies.MovieCreditPresenter;

public final class CreditTouchListener implements View.OnTouchListener {
    public final ItemAdapter owner;
    public final LogoViewHolder holder;
    public final MovieCreditModel movie;

    public CreditTouchListener(ItemAdapter adapter, LogoViewHolder holder, MovieCreditModel movie, int position) {
        this.owner = adapter;
        this.holder = holder;
        this.movie = movie;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        TextView nameText = holder.nameText;
        View logoImage = holder.logoImage;
        if (event.getAction() == MotionEvent.ACTION_CANCEL) {
            logoImage.setScaleX(0.95f);
            logoImage.setScaleY(0.95f);
            nameText.setSelected(false);
            logoImage.setBackgroundResource(R.drawable.video_bg);
        }

        // Returning true for ACTION_DOWN consumes it, so the view goes on to receive the later
        // MOVE, UP or CANCEL events of the same gesture.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            logoImage.setScaleX(1.0f);
            logoImage.setScaleY(1.0f);
            nameText.setSelected(true);
            logoImage.setBackgroundResource(R.drawable.video_selected_bg);
            return true;
        }

        if (event.getAction() == MotionEvent.ACTION_UP) {
            logoImage.setScaleX(1.0f);
            logoImage.setScaleY(1.0f);
            nameText.setSelected(true);
            logoImage.setBackgroundResource(R.drawable.video_selected_bg);

            // The presenter must be a MovieCreditPresenter or this cast throws ClassCastException
            // on release.
            MovieCreditPresenter presenter = (MovieCreditPresenter) owner.presenter;
            MovieCreditActivity activity = presenter.activity;
            int requestCode = MovieCreditActivity.REQUEST_CODE;
            activity.openMovie(movie);
        }
        // Every action other than ACTION_DOWN, including the ACTION_UP that opens the movie,
        // returns false.
        return false;
    }
}

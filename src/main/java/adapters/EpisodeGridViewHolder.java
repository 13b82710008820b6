package adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import w3.x0_2;

/**
 * The constructor leaves these fields null; EpisodeGridAdapter assigns them when it creates the
 * holder.
 */
public final class EpisodeGridViewHolder extends x0_2 {

    public TextView labelText;
    public ImageView playImage;
    public ImageView episodeImage;
    public TextView durationText;
    public TextView titleText;
    public ProgressBar progressBar;

    public EpisodeGridViewHolder(View itemView) {
        super(itemView);
    }
}

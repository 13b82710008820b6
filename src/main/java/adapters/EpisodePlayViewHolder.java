package adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import w3.x0_2;

/**
 * Fields stay null until the creating adapter assigns them.
 */
public final class EpisodePlayViewHolder extends x0_2 {

    public ImageView playImage;
    public ImageView episodeImage;
    public TextView titleText;

    public EpisodePlayViewHolder(View itemView) {
        super(itemView);
    }
}

package adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import w3.x0_2;

/**
 * Episode picker row (EpisodeAdapter view type 1): EpisodePlayViewHolder without the play icon.
 * Fields stay null until the creating adapter assigns them.
 */
public final class EpisodeSimpleViewHolder extends x0_2 {
    public TextView titleText;
    public ImageView episodeImage;

    public EpisodeSimpleViewHolder(View itemView) {
        super(itemView);
    }
}

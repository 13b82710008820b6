package adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Episode picker row (EpisodeAdapter view type 1): EpisodePlayViewHolder without the play icon.
 * Fields stay null until the creating adapter assigns them.
 */
public final class EpisodeSimpleViewHolder extends RecyclerView.ViewHolder {
    public TextView titleText;
    public ImageView episodeImage;

    public EpisodeSimpleViewHolder(View itemView) {
        super(itemView);
    }
}

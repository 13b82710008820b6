/*
 * Holds the title, episode image and play icon of a style-0 EpisodeAdapter row; the adapter
 * assigns them after construction.
 */
package adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class EpisodePlayViewHolder extends RecyclerView.ViewHolder {

    public ImageView playImage;
    public ImageView episodeImage;
    public TextView titleText;

    public EpisodePlayViewHolder(View itemView) {
        super(itemView);
    }
}

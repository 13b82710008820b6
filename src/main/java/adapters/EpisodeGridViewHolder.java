/*
 * Holds the label, title, duration, play icon, poster and progress views of an episode grid card;
 * EpisodeGridAdapter.onCreateViewHolder assigns every field right after construction.
 */
package adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class EpisodeGridViewHolder extends RecyclerView.ViewHolder {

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

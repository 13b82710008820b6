/*
 * Binds EpisodeModel entries into grid cards showing a season/episode label, title, formatted
 * duration, watch progress and a poster. The duration text is parsed from the episode info's
 * colon-separated string, and the progress bar reads the Integer at the same position in
 * progressList. Poster loading is deferred to a PosterPreDrawListener so Glide can size the
 * request to the measured image view, with the URL chosen by the is_m3u preference. The caller
 * fills items, season, focusedIndex, progressList and context; the focused position requests focus
 * and shows the play icon, and clicks and focus go to ItemClickListener and ItemFocusListener with
 * code 2.
 */
package adapters;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import iptv.smarters.youtivi.R;
import iptv.smarters.youtivi.models.EpisodeModel;
import iptv.smarters.youtivi.pages.series.SeriesPage;

import java.util.ArrayList;
import java.util.List;

import androidx.recyclerview.widget.RecyclerView;

import utils.FragmentTransactionUtils;

public final class EpisodeGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public SeriesPage seriesPage;
    public Context context;
    public int focusedIndex;
    public List items;
    /**
     * Per-position progress percentages stored as Integer; a null list, or one shorter than the
     * episode list, hides the bar for positions past its end.
     */
    public ArrayList progressList;
    public int season;

    @Override
    public final int getItemCount() {
        return this.items == null ? 0 : this.items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        String imageUrl;
        String duration;
        EpisodeGridViewHolder viewHolder = (EpisodeGridViewHolder) holder;
        EpisodeModel episodeModel = (EpisodeModel) this.items.get(position);
        TextView labelText = viewHolder.labelText;
        ImageView playImage = viewHolder.playImage;
        View itemView = viewHolder.itemView;
        TextView durationText = viewHolder.durationText;
        ProgressBar progressBar = viewHolder.progressBar;
        labelText.setText(String.format("S%d .E%d", new Object[]{Integer.valueOf(this.season + 1), Integer.valueOf(position + 1)}));
        viewHolder.titleText.setText(episodeModel.getTitle());
        // Duration is colon separated: three, two or one numeric parts
        if (episodeModel.getInfo() != null && episodeModel.getInfo().getDuration() != null) {
            // Each part must parse as an integer: "1:05:30" gives "1h 5m 30s", "2:15" gives "2h
            // 15m" and "50" gives "50m".
            String[] parts = episodeModel.getInfo().getDuration().split(":");
            try {
                if (parts.length == 3) {
                    int hours = Integer.parseInt(parts[0]);
                    int minutes = Integer.parseInt(parts[1]);
                    int seconds = Integer.parseInt(parts[2]);
                    duration = hours + "h " + minutes + "m " + seconds + "s";
                } else if (parts.length == 2) {
                    int hours = Integer.parseInt(parts[0]);
                    int minutes = Integer.parseInt(parts[1]);
                    duration = hours + "h " + minutes + "m";
                } else if (parts.length == 1) {
                    int minutes = Integer.parseInt(parts[0]);
                    duration = minutes + "m";
                } else {
                    // Reached only when split yields no parts, as for a string of colons alone; an
                    // empty string instead gives one empty part that fails to parse.
                    duration = "0h 0m";
                }
            } catch (NumberFormatException e) {
                duration = "0h 0m";
            }
        } else {
            duration = "0h 0m";
        }
        // The "0h 0m" marker hides the duration, so a parsed "0:0", which formats to exactly this
        // string, is hidden as well.
        if (duration.equals("0h 0m")) {
            durationText.setVisibility(View.GONE);
        } else {
            durationText.setVisibility(View.VISIBLE);
            durationText.setText(duration);
        }
        if (this.progressList == null || this.progressList.size() <= position) {
            progressBar.setVisibility(View.GONE);
        } else {
            double progress = (Integer) this.progressList.get(position);
            // Zero progress makes the bar INVISIBLE and keeps its space, while a missing entry
            // uses GONE; values are read against a max of 100, so 40 fills 40 percent.
            if (progress > 0.0) {
                progressBar.setVisibility(View.VISIBLE);
                progressBar.setMax(100);
                progressBar.setProgress((int) progress);
            } else {
                progressBar.setVisibility(View.INVISIBLE);
            }
        }
        Context context = this.context;
        SharedPreferences sharedPreferences = context.getSharedPreferences("PREF", Context.MODE_PRIVATE);
        boolean isM3u = false;
        try {
            isM3u = sharedPreferences.getBoolean("is_m3u", false);
        } catch (Exception ignored) {
        }
        if (isM3u) {
            imageUrl = episodeModel.getStream_icon();
        } else if (episodeModel.getInfo() != null) {
            imageUrl = episodeModel.getInfo().getMovie_image();
        } else {
            imageUrl = episodeModel.getStream_icon();
        }
        // A new pre-draw listener is added on every bind; it removes itself the first time it
        // runs.
        viewHolder.episodeImage.getViewTreeObserver().addOnPreDrawListener(new PosterPreDrawListener(this, viewHolder, imageUrl));
        itemView.setOnClickListener(new ItemClickListener(this, episodeModel, position, 2));
        itemView.setOnFocusChangeListener(new ItemFocusListener(this, episodeModel, position, viewHolder, 2));
        // Returns after focusing so the play icon stays visible; unfocused rows fall through and
        // hide it.
        if (this.focusedIndex == position) {
            itemView.requestFocus();
            playImage.setVisibility(View.VISIBLE);
            return;
        }
        playImage.setVisibility(View.GONE);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = FragmentTransactionUtils.inflate(parent, R.layout.item_episode_grid, parent, false);
        EpisodeGridViewHolder viewHolder = new EpisodeGridViewHolder(itemView);
        viewHolder.titleText = (TextView) itemView.findViewById(R.id.txt_name);
        viewHolder.labelText = (TextView) itemView.findViewById(R.id.txt_label);
        viewHolder.playImage = (ImageView) itemView.findViewById(R.id.image_play);
        viewHolder.episodeImage = (ImageView) itemView.findViewById(R.id.image_episode);
        viewHolder.durationText = (TextView) itemView.findViewById(R.id.txt_duration);
        viewHolder.progressBar = (ProgressBar) itemView.findViewById(R.id.seekBar);
        return viewHolder;
    }
}

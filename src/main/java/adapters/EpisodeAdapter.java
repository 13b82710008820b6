/*
 * Binds a list of EpisodeModel entries into one of two row styles chosen once at construction:
 * style 0 shows a play icon on the focused row, and any other value marks that row with a selected
 * background and a leading play drawable. Each bind labels the row by season and position, picks a
 * thumbnail from the stream icon or the episode info depending on the stored is_m3u preference,
 * and loads it through ImageLoader. The caller sets items, season, focusedIndex and context before
 * the list binds. Style 0 sends clicks and focus to ItemClickListener and ItemFocusListener with
 * code 3; the other style sends clicks only, with code 5.
 */
package adapters;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import iptv.smarters.youtivi.R;
import iptv.smarters.youtivi.models.EpisodeModel;
import iptv.smarters.youtivi.pages.series.SeriesPlayerActivity;

import java.util.List;

import androidx.recyclerview.widget.RecyclerView;

import utils.FragmentTransactionUtils;
import utils.ImageLoader;

public final class EpisodeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Row style fixed for the adapter's life; it, not the viewType argument RecyclerView passes
     * in, picks the holder class and the bind path.
     */
    public final int viewType;

    /**
     * Raw list of EpisodeModel objects; null counts as empty in getItemCount.
     */
    public List items;
    /**
     * Zero-based season index; labels show it plus one.
     */
    public int season;
    /**
     * Position that requests focus and gets the play marker when bound; every other position is
     * drawn unmarked.
     */
    public int focusedIndex;
    public Context context;
    public Object posterLoader;

    public EpisodeAdapter(int viewType) {
        super();
        this.viewType = viewType;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView;
        // Both styles inflate item_episode_play; they differ in holder class and in whether the
        // play icon view is looked up.
        switch (this.viewType) {
            case 0:
                itemView = FragmentTransactionUtils.inflate(parent, R.layout.item_episode_play, parent, false);
                EpisodePlayViewHolder holder = new EpisodePlayViewHolder(itemView);
                holder.titleText = (TextView) itemView.findViewById(R.id.txt_name);
                holder.episodeImage = (ImageView) itemView.findViewById(R.id.image_episode);
                holder.playImage = (ImageView) itemView.findViewById(R.id.image_play);
                return holder;
            default:
                itemView = FragmentTransactionUtils.inflate(parent, R.layout.item_episode_play, parent, false);
                EpisodeSimpleViewHolder holder2 = new EpisodeSimpleViewHolder(itemView);
                holder2.titleText = (TextView) itemView.findViewById(R.id.txt_name);
                holder2.episodeImage = (ImageView) itemView.findViewById(R.id.image_episode);
                return holder2;
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (this.viewType) {
            case 0:
                EpisodePlayViewHolder viewHolder = (EpisodePlayViewHolder) holder;
                EpisodeModel episodeModel = (EpisodeModel) this.items.get(position);
                TextView titleText = viewHolder.titleText;
                ImageView playImage = viewHolder.playImage;
                View itemView = viewHolder.itemView;
                // Label is built from the zero-based season and position, so season 1 at position
                // 0 gives "S2 .E1".
                titleText.setText(String.format("S%d .E%d", new Object[]{Integer.valueOf(this.season + 1), Integer.valueOf(position + 1)}));
                // Style 0 needs the context to be a SeriesPlayerActivity; any other context throws
                // ClassCastException at this cast.
                Context ctx = (SeriesPlayerActivity) this.context;
                SharedPreferences sharedPreferences = ctx.getSharedPreferences("PREF", Context.MODE_PRIVATE);
                boolean isM3u = false;
                // A failed preference read, for example a stored value of another type, leaves the
                // flag false.
                try {
                    isM3u = sharedPreferences.getBoolean("is_m3u", false);
                } catch (Exception ignored) {
                }
                String thumbUrl1;
                // M3U sources use the stream icon; others prefer the info's movie image and fall
                // back to the stream icon when info is missing.
                if (isM3u) {
                    thumbUrl1 = episodeModel.getStream_icon();
                } else if (episodeModel.getInfo() != null) {
                    thumbUrl1 = episodeModel.getInfo().getMovie_image();
                } else {
                    thumbUrl1 = episodeModel.getStream_icon();
                }
                ImageView imageView = viewHolder.episodeImage;
                // The same episode_error_bg drawable serves as placeholder and error image; the
                // three numbers are passed to ImageLoader as given.
                ImageLoader.load((SeriesPlayerActivity) this.context, imageView, thumbUrl1, R.drawable.episode_error_bg, R.drawable.episode_error_bg, 1100, 550, 60);
                itemView.setOnClickListener(new ItemClickListener(this, episodeModel, position, 3));
                itemView.setOnFocusChangeListener(new ItemFocusListener(this, episodeModel, position, viewHolder, 3));
                // Recycled holders keep their old visibility, so both branches set the play icon
                // explicitly.
                if (this.focusedIndex == position) {
                    itemView.requestFocus();
                    playImage.setVisibility(View.VISIBLE);
                } else {
                    playImage.setVisibility(View.GONE);
                }
                break;
            default:
                EpisodeSimpleViewHolder simpleHolder = (EpisodeSimpleViewHolder) holder;
                EpisodeModel episodeModelSimple = (EpisodeModel) this.items.get(position);
                TextView simpleTitleText = simpleHolder.titleText;
                View simpleItemView = simpleHolder.itemView;
                simpleTitleText.setText(String.format("S%d .E%d", new Object[]{Integer.valueOf(this.season + 1), Integer.valueOf(position + 1)}));
                Context ctxSimple = this.context;
                SharedPreferences sharedPreferencesSimple = ctxSimple.getSharedPreferences("PREF", Context.MODE_PRIVATE);
                boolean isM3uSimple = false;
                try {
                    isM3uSimple = sharedPreferencesSimple.getBoolean("is_m3u", false);
                } catch (Exception ignored) {
                }
                String thumbUrlSimple;
                if (isM3uSimple) {
                    thumbUrlSimple = episodeModelSimple.getStream_icon();
                } else if (episodeModelSimple.getInfo() != null) {
                    thumbUrlSimple = episodeModelSimple.getInfo().getMovie_image();
                } else {
                    thumbUrlSimple = episodeModelSimple.getStream_icon();
                }
                ImageLoader.load(this.context, simpleHolder.episodeImage, thumbUrlSimple, R.drawable.episode_error_bg, R.drawable.episode_error_bg, 1100, 550, 60);
                // This style registers a click listener only; no ItemFocusListener is attached to
                // its rows.
                simpleItemView.setOnClickListener(new ItemClickListener(this, episodeModelSimple, position, 5));
                if (this.focusedIndex == position) {
                    // The focused row gets a left play drawable and the selected background; the
                    // else branch clears both so a recycled view does not keep them.
                    simpleTitleText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_play, 0, 0, 0);
                    simpleItemView.requestFocus();
                    simpleItemView.setBackgroundResource(R.drawable.video_selected_bg);
                } else {
                    simpleTitleText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    simpleItemView.setBackgroundResource(R.drawable.video_bg);
                }
                break;
        }
    }

    @Override
    public final int getItemCount() {
        switch (this.viewType) {
            case 0:
                return this.items == null ? 0 : this.items.size();
            default:
                return this.items == null ? 0 : this.items.size();
        }
    }
}

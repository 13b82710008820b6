/*
 * Builds card rows for four content kinds from one adapter. The fixed mode, not the view type,
 * chooses both the holder and the binding. Each bind sets the text, loads the image through
 * ImageLoader with a placeholder and an error drawable, and attaches a click listener and a focus
 * listener, each tagged with a mode-specific kind. The focus listener is then run once by hand, so
 * that a card that does not have focus starts in its unfocused look.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import iptv.smarters.youtivi.R;
import iptv.smarters.youtivi.models.CastModel;
import iptv.smarters.youtivi.models.EPGChannel;
import iptv.smarters.youtivi.models.MovieModel;
import iptv.smarters.youtivi.models.SeriesModel;

import java.util.List;

import androidx.recyclerview.widget.RecyclerView;

import utils.ImageLoader;

/**
 * A row of cards, one mode per content: 0 cast (CastModel, callback an ActionHandler), 1 live
 * channels (EPGChannel), 2 series (SeriesModel), 3 movies (MovieModel); modes 1-3 report to a
 * content.ContentCallback. Cards start unfocused-small and grow on focus.
 */
public final class ContentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Set once in the constructor. onCreateViewHolder and onBindViewHolder both switch on it, so
     * the holder type created always matches the cast at bind time. Any value other than 0, 1 or 2
     * behaves as movies.
     */
    public final int mode;
    /**
     * The list can be replaced; getItemCount treats null as empty.
     */
    public List items;
    /**
     * An ActionHandler, a content callback or a CategoryListFragment, depending on the mode. Only
     * the long-click wiring in mode 1 checks its type here.
     */
    public Object callback;
    /** Mode 1's item layout: channel cards, or rows (no logo) where the live tab shows a list. */
    public int channelLayout = R.layout.item_channel_card;

    public ContentAdapter(List items, Object callback, int mode) {
        this.items = items;
        this.callback = callback;
        this.mode = mode;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // The mode picks the layout, so one adapter instance only ever makes one holder type.
        switch (mode) {
            case 0: {
                View view = inflater.inflate(R.layout.item_cast, parent, false);
                // Cast cards use ImageViewHolder, whose title and icon views are assigned here
                // after inflation, not by its constructor.
                ImageViewHolder holder = new ImageViewHolder(view);
                holder.titleView = view.findViewById(R.id.txt_name);
                holder.iconView = view.findViewById(R.id.image_icon);
                return holder;
            }
            case 1:
                // channelLayout is read when a holder is created, so changing it later only
                // affects holders made after the change.
                return new ChannelCardViewHolder(inflater.inflate(channelLayout, parent, false));
            case 2:
                return new SeriesViewHolder(inflater.inflate(R.layout.item_series_card, parent, false));
            default:
                // Every mode other than 0, 1 and 2 gets movie cards held in LogoViewHolder.
                return new LogoViewHolder(inflater.inflate(R.layout.item_movie_card, parent, false));
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Object item = items.get(position);
        View itemView = holder.itemView;
        Context context = itemView.getContext();
        // Assigned in every branch, including the default, so it is never null when it is attached
        // below.
        ItemFocusListener focusListener;
        // The click and focus kinds differ per mode (0/0, 9/7, 10/8, 12/10). The listeners' own
        // switches decide what each kind does, so a change to either side must be made on both.
        switch (mode) {
            case 0: {
                ImageViewHolder viewHolder = (ImageViewHolder) holder;
                CastModel cast = (CastModel) item;
                viewHolder.titleView.setText(cast.name);
                ImageLoader.load(context, viewHolder.iconView, cast.getProfile_path(), R.drawable.media_placeholder, R.drawable.media_error_bg, 300, 300, 150);
                itemView.setOnClickListener(new ItemClickListener(this, position, cast, 0));
                focusListener = new ItemFocusListener(this, cast, position, viewHolder, 0);
                break;
            }
            case 1: {
                ChannelCardViewHolder viewHolder = (ChannelCardViewHolder) holder;
                EPGChannel channel = (EPGChannel) item;
                viewHolder.nameText.setText(channel.getName());
                // Row layouts have no logo view, and this null check skips image loading for them.
                if (viewHolder.logoImage != null) ImageLoader.load(context, viewHolder.logoImage, channel.getStream_icon(), R.drawable.media_placeholder, R.drawable.media_error_bg, 400, 300, 20);
                itemView.setOnClickListener(new ItemClickListener(this, position, channel, 9));
                // A long press offers channel editing only when the callback is a live-TV
                // CategoryListFragment. The boolean that editChannel returns becomes the
                // long-click result.
                if (callback instanceof livetv.CategoryListFragment) itemView.setOnLongClickListener(v -> ((livetv.CategoryListFragment) callback).editChannel(channel));
                // The holder comes before the item here, and the position moves to the fourth
                // slot, unlike the cast branch, so a different ItemFocusListener constructor is
                // chosen.
                focusListener = new ItemFocusListener(this, viewHolder, channel, position, 7);
                break;
            }
            case 2: {
                SeriesViewHolder viewHolder = (SeriesViewHolder) holder;
                SeriesModel series = (SeriesModel) item;
                viewHolder.nameText.setText(series.getName());
                // The series poster loads into the holder's container image, the view that is
                // scaled on focus.
                ImageLoader.load(context, viewHolder.container, series.getStream_icon(), R.drawable.media_placeholder, R.drawable.media_error_bg, 670, 850, 40);
                itemView.setOnClickListener(new ItemClickListener(this, position, series, 10));
                focusListener = new ItemFocusListener(this, viewHolder, series, position, 8);
                break;
            }
            default: {
                LogoViewHolder viewHolder = (LogoViewHolder) holder;
                MovieModel movie = (MovieModel) item;
                viewHolder.nameText.setText(movie.getName());
                ImageLoader.load(context, viewHolder.logoImage, movie.getStreamIcon(), R.drawable.media_placeholder, R.drawable.media_error_bg, 670, 850, 40);
                itemView.setOnClickListener(new ItemClickListener(this, position, movie, 12));
                focusListener = new ItemFocusListener(this, viewHolder, movie, position, 10);
                break;
            }
        }
        itemView.setOnFocusChangeListener(focusListener);
        // A recycled or new card starts in the unfocused look.
        if (!itemView.hasFocus()) {
            // Running the listener directly resets whatever look a recycled card kept from an
            // earlier focused bind. A card that already holds focus is left as it is.
            focusListener.onFocusChange(itemView, false);
        }
    }

    @Override
    public final int getItemCount() {
        // A null list counts as empty.
        return items == null ? 0 : items.size();
    }
}

/*
 * Drives several list screens from one adapter. The mode, fixed at construction, picks both the
 * row layout and the binding. Binding fills the row, attaches click and focus listeners tagged
 * with a mode-specific kind, and marks the row at selectedPosition. The focusPending flag is set
 * again by a full data change and by attaching to a RecyclerView. It lets the selected row request
 * focus once per rebuild, while later binds of that row, such as when scrolling back, leave focus
 * alone.
 */
package adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import iptv.smarters.youtivi.R;
import iptv.smarters.youtivi.base.ListItem;
import iptv.smarters.youtivi.models.CatchUpEpg;
import iptv.smarters.youtivi.models.EPGChannel;
import iptv.smarters.youtivi.models.MovieCreditModel;
import iptv.smarters.youtivi.models.Season;
import iptv.smarters.youtivi.pages.ActionHandler;

import java.util.List;


import utils.ImageLoader;

/**
 * Generic list over items, one mode per screen: 0 settings rows (ListItem, handler an
 * ActionHandler; 5 the same, clicks only, for ConnectDialog), 1 credits (MovieCreditModel,
 * handler/presenter), 2 catch-up EPG (CatchUpEpg, epg.ActionCallback), 3 catch-up channels
 * (EPGChannel, CatchupCallback), 4 seasons (Season, SeriesCallback). selectedPosition is the
 * chosen row, -1 none.
 */
public final class ItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Modes 0, 4 and 5 share the text row layout, and any value outside 1 to 3 is created as a
     * text row. Binding treats anything other than 0 to 3 and 5 as a season.
     */
    public final int mode;
    public List items;
    /**
     * Only modes 0 and 5 use it directly, as an ActionHandler. The other modes hand the adapter
     * itself to ItemClickListener and ItemFocusListener.
     */
    public Object handler;
    public Object presenter;
    /**
     * -1 matches no position, so no row is marked or focused until a caller sets a value.
     */
    public int selectedPosition = -1;
    /** Whether the chosen row is still to take focus: once per built or rebuilt list. */
    public boolean focusPending = true;

    public ItemAdapter(List items, Object handler, int mode) {
        this.items = items;
        this.handler = handler;
        this.mode = mode;
        // Only onChanged is overridden. notifyDataSetChanged therefore re-arms the focus request,
        // while range notifications such as single-item changes, inserts and removals do not.
        registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                focusPending = true;
            }
        });
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (mode) {
            case 1: {
                return new LogoViewHolder(inflater.inflate(R.layout.item_movie_card, parent, false));
            }
            case 2: {
                return new CatchUpViewHolder(inflater.inflate(R.layout.item_catchup_epg, parent, false));
            }
            case 3: {
                return new ChannelViewHolder(inflater.inflate(R.layout.item_channel, parent, false));
            }
            default: {
                View view = inflater.inflate(R.layout.item_text, parent, false);
                TextItemViewHolder holder = new TextItemViewHolder(view);
                // TextItemViewHolder's fields are assigned here after construction; container is
                // the whole row view.
                holder.titleText = (TextView) view.findViewById(R.id.txt_name);
                holder.container = view;
                return holder;
            }
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Object item = items.get(position);
        View itemView = holder.itemView;
        // Only modes 3 and 4 show the selection, through background or text colour; all modes use
        // it for the focus request at the end. Example: with selectedPosition 2 after a full
        // rebuild, binding row 2 requests focus once, and a later rebind of row 2 does not.
        boolean selected = position == selectedPosition;
        switch (mode) {
            case 0:
            case 5: {
                ((TextItemViewHolder) holder).titleText.setText(((ListItem) item).title);
                // A click passes the item, its position at bind time and TRUE to the handler.
                itemView.setOnClickListener(v -> ((ActionHandler) handler).onItemAction(item, position, Boolean.TRUE));
                // Mode 5 (ConnectDialog's options) reports clicks only.
                if (mode == 0) itemView.setOnFocusChangeListener(new SwitchFocusListener(this, position, 1));
                break;
            }
            case 1: {
                LogoViewHolder viewHolder = (LogoViewHolder) holder;
                MovieCreditModel credit = (MovieCreditModel) item;
                viewHolder.nameText.setText(credit.getTitle());
                ImageLoader.load(itemView.getContext(), viewHolder.logoImage, credit.getPoster(), R.drawable.media_placeholder, R.drawable.media_error_bg, 670, 850, 40);
                itemView.setOnClickListener(new ItemClickListener(this, position, credit, 4));
                // Credit cards get both a focus listener and a touch listener, each built from the
                // same holder, item and position.
                itemView.setOnFocusChangeListener(new CreditFocusListener(this, viewHolder, credit, position));
                itemView.setOnTouchListener(new CreditTouchListener(this, viewHolder, credit, position));
                break;
            }
            case 2: {
                CatchUpViewHolder viewHolder = (CatchUpViewHolder) holder;
                CatchUpEpg epg = (CatchUpEpg) item;
                viewHolder.timeText.setText(epg.getTime(itemView.getContext()));
                viewHolder.titleText.setText(epg.getTitle());
                itemView.setOnClickListener(new ItemClickListener(this, position, epg, 6));
                itemView.setOnFocusChangeListener(new ItemFocusListener(this, epg, position, viewHolder, 4));
                break;
            }
            case 3: {
                ChannelViewHolder viewHolder = (ChannelViewHolder) holder;
                EPGChannel channel = (EPGChannel) item;
                viewHolder.nameText.setText(channel.getName());
                // A focused row keeps the background its focus listener set; only an unfocused row
                // gets the selected or transparent background.
                if (!itemView.hasFocus()) {
                    itemView.setBackgroundResource(selected ? R.drawable.live_item_selected_bg : android.R.color.transparent);
                }
                itemView.setOnClickListener(new ItemClickListener(this, position, channel, 8));
                itemView.setOnFocusChangeListener(new ItemFocusListener(this, viewHolder, channel, position, 6));
                break;
            }
            default: {
                TextItemViewHolder viewHolder = (TextItemViewHolder) holder;
                Season season = (Season) item;
                viewHolder.titleText.setText(season.getName());
                // Example: with selectedPosition 1, the name of season 1 is drawn in the light
                // primary colour and every other season's name in white.
                viewHolder.titleText.setTextColor(ContextCompat.getColor(itemView.getContext(), selected ? R.color.colorPrimaryLight : R.color.white));
                itemView.setOnClickListener(new ItemClickListener(this, position, season, 13));
                itemView.setOnFocusChangeListener(new ItemFocusListener(this, viewHolder, season, position, 11));
                break;
            }
        }
        // The chosen row takes focus once the list has laid it out, so a rebuilt list keeps it;
        // later binds (scrolling) leave focus where it is.
        if (selected && focusPending) {
            // The flag is cleared before posting, so a second bind of the same row cannot queue
            // another focus request.
            focusPending = false;
            itemView.post(itemView::requestFocus);
        }
    }

    /** A new list view (a view made again) is a rebuilt list too. */
    @Override
    public final void onAttachedToRecyclerView(RecyclerView recyclerView) {
        focusPending = true;
    }

    @Override
    public final int getItemCount() {
        // A null list counts as empty.
        return items == null ? 0 : items.size();
    }
}

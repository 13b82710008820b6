/*
 * Reacts to focus moving across list rows: kind picks a branch that casts owner, the model and a
 * view holder to fixed types. On gaining focus most branches report the model and position to the
 * same adapter callbacks the click listener uses, flagged FALSE instead of TRUE, and give the row
 * a focused look through scale, background or selected state. On losing focus they restore the
 * unfocused look and report nothing. Kind numbers here do not line up with the click listener's;
 * for example, catch-up guide entries are kind 4 here and kind 6 there.
 */
package adapters;

import android.view.View;
import android.widget.TextView;

import content.ContentCallback;
import epg.ActionCallback;
import iptv.smarters.youtivi.R;
import iptv.smarters.youtivi.models.CastModel;
import iptv.smarters.youtivi.models.CatchUpEpg;
import iptv.smarters.youtivi.models.CatchupModel;
import iptv.smarters.youtivi.models.CategoryModel;
import iptv.smarters.youtivi.models.EPGChannel;
import iptv.smarters.youtivi.models.EpisodeModel;
import iptv.smarters.youtivi.models.MovieModel;
import iptv.smarters.youtivi.models.Season;
import iptv.smarters.youtivi.models.SeriesModel;
import iptv.smarters.youtivi.pages.ActionHandler;
import iptv.smarters.youtivi.pages.MainAction;
import iptv.smarters.youtivi.pages.MainActivity;
import iptv.smarters.youtivi.pages.MenuAdapter;
import iptv.smarters.youtivi.pages.MenuViewHolder;
import iptv.smarters.youtivi.pages.series.SeriesCallback;

import androidx.recyclerview.widget.RecyclerView;

public final class ItemFocusListener implements View.OnFocusChangeListener {
    /**
     * Selects the branch; it must match the adapter class and the types held in item and extra, or
     * the first focus change throws ClassCastException. Any kind outside 0 to 11 is treated as a
     * menu row.
     */
    public final int kind;
    public final RecyclerView.Adapter<?> owner;
    /**
     * Which constructor built the listener decides whether item and extra hold the model or the
     * view holder.
     */
    public final Object item;
    public final int position;
    public final Object extra;

    /**
     * Stores item and extra as passed: kinds 0, 2, 3 and 4 expect the model in item and the view
     * holder in extra, while kind 1 expects a CatchupItem in item and the model in extra.
     */
    public ItemFocusListener(RecyclerView.Adapter<?> owner, Object item, int position, Object extra, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.item = item;
        this.position = position;
        this.extra = extra;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        switch (kind) {
            case 0: {
                ContentAdapter adapter = (ContentAdapter) owner;
                CastModel cast = (CastModel) item;
                // extra must be an ImageViewHolder; its icon view is what scales and gets the
                // white-border circle.
                View circleView = ((ImageViewHolder) extra).iconView;
                if (hasFocus) {
                    ActionHandler handler = (ActionHandler) adapter.callback;
                    handler.onItemSelected(cast, position, Boolean.FALSE);
                    circleView.setScaleX(1.0F);
                    circleView.setScaleY(1.0F);
                    circleView.setBackgroundResource(R.drawable.circle_bg_white_border);
                    return;
                }
                // Unfocused cast icons shrink to 90% and lose the border, so the focused one
                // stands out at full size.
                circleView.setScaleX(0.9F);
                circleView.setScaleY(0.9F);
                circleView.setBackgroundResource(R.color.trans_parent);
                return;
            }
            case 1: {
                CatchupAdapter adapter = (CatchupAdapter) owner;
                CatchupItem item = (CatchupItem) this.item;
                CatchupModel catchup = (CatchupModel) extra;
                int pos = position;
                // The adapter restyles the row itself on both gain and loss; only gaining focus
                // reports the catch-up entry.
                adapter.applyFocus(item, pos, hasFocus);
                if (hasFocus) {
                    adapter.callback.onItemSelected(catchup, pos, Boolean.FALSE);
                    return;
                }
                return;
            }
            case 2: {
                EpisodeGridAdapter adapter = (EpisodeGridAdapter) owner;
                EpisodeModel episode = (EpisodeModel) item;
                EpisodeGridViewHolder holder = (EpisodeGridViewHolder) extra;
                TextView titleText = holder.titleText;
                View episodeImage = holder.episodeImage;
                if (hasFocus) {
                    adapter.seriesPage.onItemSelected(episode, position, Boolean.FALSE);
                    // Focus swaps the episode tile background and marks the title selected; losing
                    // focus restores video_bg and clears the selection.
                    episodeImage.setBackgroundResource(R.drawable.square_selected_bg);
                    titleText.setSelected(true);
                    return;
                }
                episodeImage.setBackgroundResource(R.drawable.video_bg);
                titleText.setSelected(false);
                return;
            }
            case 3: {
                EpisodeAdapter adapter = (EpisodeAdapter) owner;
                EpisodeModel episode = (EpisodeModel) item;
                EpisodePlayViewHolder holder = (EpisodePlayViewHolder) extra;
                // The whole row background toggles between the selected and plain video
                // backgrounds.
                View itemView = holder.itemView;
                if (hasFocus) {
                    ActionHandler handler = (ActionHandler) adapter.posterLoader;
                    handler.onItemSelected(episode, position, Boolean.FALSE);
                    itemView.setBackgroundResource(R.drawable.video_selected_bg);
                    return;
                }
                itemView.setBackgroundResource(R.drawable.video_bg);
                return;
            }
            case 4: {
                ItemAdapter adapter = (ItemAdapter) owner;
                CatchUpEpg epg = (CatchUpEpg) item;
                // extra must be a CatchUpViewHolder; only its time text changes state, and the row
                // background is left alone.
                TextView timeText = ((CatchUpViewHolder) extra).timeText;
                if (hasFocus) {
                    ActionCallback callback = (ActionCallback) adapter.handler;
                    callback.onItemSelected(epg, position, Boolean.FALSE);
                    timeText.setSelected(true);
                    return;
                }
                timeText.setSelected(false);
                return;
            }
            case 5: {
                CategoryAdapter adapter = (CategoryAdapter) owner;
                // Built with the second constructor, so item holds the view holder and extra holds
                // the category.
                CategoryViewHolder holder = (CategoryViewHolder) item;
                View bg = holder.itemView;
                TextView name = holder.nameText;
                CategoryModel category = (CategoryModel) extra;
                int pos = position;
                if (hasFocus) {
                    name.setSelected(true);
                    adapter.callback.onItemSelected(category, pos, Boolean.FALSE);
                    // Background depends on focus and on whether this row is the adapter's
                    // selected one: with selected 2, focus on row 2 gives
                    // live_item_selected_focus_bg and focus on row 4 gives live_item_focus_bg,
                    // while leaving row 2 keeps live_item_selected_bg and leaving row 4 clears it
                    // to transparent.
                    bg.setBackgroundResource(adapter.selected == pos ? R.drawable.live_item_selected_focus_bg : R.drawable.live_item_focus_bg);
                    return;
                }
                bg.setBackgroundResource(adapter.selected == pos ? R.drawable.live_item_selected_bg : android.R.color.transparent);
                name.setSelected(false);
                return;
            }
            case 6: {
                ItemAdapter adapter = (ItemAdapter) owner;
                ChannelViewHolder holder = (ChannelViewHolder) item;
                TextView name = holder.nameText;
                View bg = holder.itemView;
                EPGChannel channel = (EPGChannel) extra;
                int pos = position;
                if (hasFocus) {
                    // Same four-way background rule as kind 5, using selectedPosition; gaining
                    // focus reports the channel with both flags FALSE.
                    bg.setBackgroundResource(adapter.selectedPosition == pos ? R.drawable.live_item_selected_focus_bg : R.drawable.live_item_focus_bg);
                    iptv.smarters.youtivi.pages.catchup.CatchupCallback callback = (iptv.smarters.youtivi.pages.catchup.CatchupCallback) adapter.handler;
                    Integer i1 = pos;
                    Boolean false1 = Boolean.FALSE;
                    callback.onChannelSelected(channel, i1, false1, false1);
                    name.setSelected(true);
                    return;
                }
                bg.setBackgroundResource(adapter.selectedPosition == pos ? R.drawable.live_item_selected_bg : android.R.color.transparent);
                name.setSelected(false);
                return;
            }
            case 7: {
                ContentAdapter adapter = (ContentAdapter) owner;
                ChannelCardViewHolder holder = (ChannelCardViewHolder) item;
                TextView name = holder.nameText;
                View itemView = holder.itemView;
                EPGChannel channel = (EPGChannel) extra;
                if (hasFocus) {
                    // Focused channel cards return to full size and unfocused ones shrink to 95%;
                    // the background is set only when focus is lost.
                    itemView.setScaleX(1.0F);
                    itemView.setScaleY(1.0F);
                    name.setSelected(true);
                    ContentCallback callback = (ContentCallback) adapter.callback;
                    callback.onItemSelected(channel, position, Boolean.FALSE);
                    return;
                }
                itemView.setScaleX(0.95F);
                itemView.setScaleY(0.95F);
                name.setSelected(false);
                itemView.setBackgroundResource(R.drawable.video_selector_colored);
                return;
            }
            case 8: {
                ContentAdapter adapter = (ContentAdapter) owner;
                SeriesViewHolder holder = (SeriesViewHolder) item;
                TextView name = holder.nameText;
                // Scaling and background act on the holder's container, not on the whole row.
                View cardView = holder.container;
                SeriesModel series = (SeriesModel) extra;
                if (hasFocus) {
                    cardView.setScaleX(1.0F);
                    cardView.setScaleY(1.0F);
                    name.setSelected(true);
                    cardView.setBackgroundResource(R.drawable.video_selected_bg);
                    ContentCallback callback = (ContentCallback) adapter.callback;
                    callback.onItemSelected(series, position, Boolean.FALSE);
                    return;
                }
                cardView.setScaleX(0.95F);
                cardView.setScaleY(0.95F);
                name.setSelected(false);
                cardView.setBackgroundResource(R.drawable.video_bg);
                return;
            }
            case 9: {
                LiveCategoryAdapter adapter = (LiveCategoryAdapter) owner;
                CategoryViewHolder holder = (CategoryViewHolder) item;
                View bg = holder.itemView;
                TextView name = holder.nameText;
                CategoryModel category = (CategoryModel) extra;
                int pos = position;
                if (hasFocus) {
                    name.setSelected(true);
                    adapter.itemListener.onItemSelected(category, pos, Boolean.FALSE);
                    bg.setBackgroundResource(adapter.selectedIndex == pos ? R.drawable.live_item_selected_focus_bg : R.drawable.live_item_focus_bg);
                    return;
                }
                bg.setBackgroundResource(adapter.selectedIndex == pos ? R.drawable.live_item_selected_bg : android.R.color.transparent);
                name.setSelected(false);
                return;
            }
            case 10: {
                ContentAdapter adapter = (ContentAdapter) owner;
                LogoViewHolder holder = (LogoViewHolder) item;
                TextView title = holder.nameText;
                // Here the logo image carries the scale and background changes, and the title
                // carries the selected state.
                View bg = holder.logoImage;
                MovieModel movie = (MovieModel) extra;
                if (hasFocus) {
                    bg.setScaleX(1.0F);
                    bg.setScaleY(1.0F);
                    title.setSelected(true);
                    bg.setBackgroundResource(R.drawable.video_selected_bg);
                    ContentCallback callback = (ContentCallback) adapter.callback;
                    callback.onItemSelected(movie, position, Boolean.FALSE);
                    return;
                }
                bg.setScaleX(0.95F);
                bg.setScaleY(0.95F);
                title.setSelected(false);
                bg.setBackgroundResource(R.drawable.video_bg);
                return;
            }
            case 11: {
                ItemAdapter adapter = (ItemAdapter) owner;
                TextItemViewHolder holder = (TextItemViewHolder) item;
                Season season = (Season) extra;
                View bg = holder.itemView;
                if (hasFocus) {
                    // Season rows switch between square_selected_bg and a transparent color; the
                    // callback fires only on gaining focus.
                    bg.setBackgroundResource(R.drawable.square_selected_bg);
                } else {
                    bg.setBackgroundResource(R.color.trans_parent);
                }
                if (hasFocus) {
                    SeriesCallback callback = (SeriesCallback) adapter.handler;
                    callback.onItemSelected(season, position, Boolean.FALSE);
                    return;
                }
                return;
            }
            default: {
                MenuAdapter adapter = (MenuAdapter) owner;
                MenuViewHolder holder = (MenuViewHolder) item;
                MainAction action = (MainAction) extra;
                // The icon style depends on focus and on whether this action is selectedTag.
                // Because of that, the last clicked action stays marked after focus leaves.
                adapter.setItemFocused(hasFocus, holder);
                TextView title = holder.titleView;
                // action.tag must be non-null, or equals throws here.
                MainActivity.styleMenuIcon(adapter.context, holder.iconView, action.tag.equals(adapter.selectedTag), hasFocus);
                if (hasFocus) {
                    title.setSelected(true);
                    MainAction action1 = action;
                    // Same menu callback as a click, flagged FALSE.
                    adapter.callback.onMenuSelected(position, action1, Boolean.FALSE);
                    return;
                }
                title.setSelected(false);
                return;
            }
        }
    }

    /**
     * Stores the holder in item and the model in extra, the reverse of the parameter order; kinds
     * 5 to 11 and the menu branch rely on this layout.
     */
    public ItemFocusListener(RecyclerView.Adapter<?> owner, RecyclerView.ViewHolder holder, Object item, int position, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.item = holder;
        this.extra = item;
        this.position = position;
    }
}

/*
 * Lists catch-up categories by name and draws each row's background from two states: whether the
 * row is the selected one and whether it has focus. Each bind attaches a click listener and a
 * focus listener that carry the adapter, the position and the category. Selection changes and
 * callback reports therefore happen in those listeners, not here. applyFocus is public so that
 * code outside the adapter can redraw a row.
 */
package adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import iptv.smarters.youtivi.R;
import iptv.smarters.youtivi.models.CatchupModel;
import iptv.smarters.youtivi.pages.catchup.CatchupCallback;

import java.util.List;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The catch-up categories (CatchupModel rows); selectedPosition is the chosen row, -1 none. Clicks
 * (ItemClickListener kind 1) and focus (ItemFocusListener kind 1) report to callback.
 */
public final class CatchupAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final List items;
    public final CatchupCallback callback;
    public int selectedPosition;

    public CatchupAdapter(List items, int selectedPosition, CatchupCallback callback) {
        this.items = items;
        this.selectedPosition = selectedPosition;
        this.callback = callback;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Category rows reuse the channel row layout, whose name view CatchupItem looks up.
        return new CatchupItem(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_channel, parent, false));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CatchupItem item = (CatchupItem) holder;
        CatchupModel category = (CatchupModel) items.get(position);
        item.nameText.setText(category.getName());
        // The row is redrawn from the view's current focus at bind time, so a recycled row does
        // not keep the look of the category it showed before.
        applyFocus(item, position, item.itemView.hasFocus());
        item.itemView.setOnClickListener(new ItemClickListener(this, position, category, 1));
        item.itemView.setOnFocusChangeListener(new ItemFocusListener(this, item, position, category, 1));
    }

    @Override
    public final int getItemCount() {
        // A null list counts as empty instead of failing.
        return items == null ? 0 : items.size();
    }

    /**
     * Four looks from two flags: whether the row is selectedPosition and whether it has focus.
     */
    public final void applyFocus(CatchupItem item, int position, boolean hasFocus) {
        boolean selected = selectedPosition == position;
        View view = item.itemView;
        if (hasFocus) {
            // Example: with selectedPosition 2, row 2 gets the selected-focus background when
            // focused and the selected background when not; row 3 gets the plain focus background
            // or a transparent one.
            view.setBackgroundResource(selected ? R.drawable.live_item_selected_focus_bg : R.drawable.live_item_focus_bg);
        } else {
            view.setBackgroundResource(selected ? R.drawable.live_item_selected_bg : android.R.color.transparent);
        }
        // The name's selected state follows focus, not selectedPosition.
        item.nameText.setSelected(hasFocus);
    }
}

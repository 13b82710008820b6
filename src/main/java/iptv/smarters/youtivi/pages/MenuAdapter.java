/*
 * Binds MainAction rows into item_menu views for either drawer list, and hides titles in the icon
 * strip. Each bind restyles the icon for selected and focused state, then attaches click and focus
 * listeners. Those listeners carry this adapter, the row's position and its action, and report
 * back through setItemFocused and callback. refresh rebinds every row, which is how a newly opened
 * full menu moves focus to the current tab.
 */
package iptv.smarters.youtivi.pages;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import adapters.ItemClickListener;
import adapters.ItemFocusListener;

import iptv.smarters.youtivi.R;

import java.util.List;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The drawer lists over MainAction rows: mode 0 is the full menu (icon and title), mode 1 the icon
 * strip. selectedTag marks the current tab; the adapters' `selectedKey` is mended to it.
 */
public final class MenuAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final MainActivity context;
    public List items;
    public final MenuItemListener callback;
    public final int mode;
    /**
     * Copied from MainActivity.currentTag at construction. A row is selected when its tag equals
     * this string, so a null value selects no row.
     */
    public String selectedTag;

    public MenuAdapter(MainActivity context, List<MainAction> items, MenuItemListener callback, int mode) {
        this.context = context;
        this.items = items;
        this.callback = callback;
        this.mode = mode;
        this.selectedTag = context.currentTag;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MenuViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_menu, parent, false));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MenuViewHolder viewHolder = (MenuViewHolder) holder;
        MainAction action = (MainAction) items.get(position);
        View itemView = viewHolder.itemView;
        viewHolder.iconView.setImageResource(action.iconRes);
        viewHolder.titleView.setText(action.title);
        // Mode 0 shows titles; any other mode value hides them with GONE, so the row collapses to
        // its icon.
        viewHolder.titleView.setVisibility(mode == 0 ? View.VISIBLE : View.GONE);
        boolean selected = action.tag.equals(selectedTag);
        // The same look the focus listener gives, so the current tab stays marked in each list.
        MainActivity.styleMenuIcon(context, viewHolder.iconView, selected, itemView.hasFocus());
        setItemFocused(itemView.hasFocus(), viewHolder);
        // The full menu uses the click kind that also records selectedTag (ItemClickListener
        // default); the strip's selection follows openCurrentTab (kind 16). Focus: default kind.
        itemView.setOnClickListener(new ItemClickListener(this, position, action, mode == 0 ? 17 : 16));
        // Both modes use focus listener kind 12.
        itemView.setOnFocusChangeListener(new ItemFocusListener(this, viewHolder, action, position, 12));
        // An open full menu puts focus on the current tab's row.
        if (mode == 0 && selected && context.menuOpen) {
            // Focus moves only while the menu is open, so rebinding a closed menu leaves focus
            // where it is.
            itemView.requestFocus();
        }
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    public final void setItemFocused(boolean focused, MenuViewHolder holder) {
        // Unfocused rows get the transparent colour resource, which clears a focus background left
        // on a recycled view.
        holder.itemView.setBackgroundResource(focused ? R.drawable.live_item_focus_bg : R.color.trans_parent);
    }

    public final void refresh() {
        notifyDataSetChanged();
    }
}

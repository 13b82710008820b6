/*
 * Lists checkable rows in one of two modes fixed by the constructor: type 0 shows category names
 * from a List and starts with a given row checked, type 1 shows a String array and starts with no
 * row checked. Both modes inflate item_hide_category and tick only the row whose index equals
 * selected. Each bind attaches a PortalClickListener (codes 3 or 6) and a FocusListener (modes 0
 * or 2); FocusListener calls back into updateFocusBackground or updateItemBackground to repaint
 * the row. setSelectedPosition moves the check and rebinds the old and new rows through
 * notifyItemChanged.
 */
package adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import iptv.smarters.youtivi.R;
import iptv.smarters.youtivi.base.helper.DeviceHelper;
import iptv.smarters.youtivi.models.CategoryModel;

import java.util.ArrayList;
import java.util.List;

import utils.FragmentTransactionUtils;
import listeners.ItemListener;
import app.settings.dialogs.NullResultFunction;
import listeners.SelectionListener;
import androidx.recyclerview.widget.RecyclerView;

public final class CategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * 0 when built from a List, 1 when built from a String array; every switch treats any value
     * other than 0 as the array mode.
     */
    public final int type;

    /**
     * Read once at construction; on tablets focus and selection get separate backgrounds,
     * otherwise only selection is shown.
     */
    public final boolean isTablet;

    /**
     * A List in type 0 and a String[] in type 1; each method casts it according to type, so a
     * mismatch throws ClassCastException.
     */
    public final Object data;
    public final SelectionListener listener;
    public callbacks.ActionCallback callback;
    /**
     * Index of the checked row; -1 means no row is checked.
     */
    public int selected;

    /**
     * selected is first reset to 0 and then takes the caller's index, so the given row is checked
     * on the first bind.
     */
    public CategoryAdapter(Context mContext, ArrayList categories, int selected, ItemListener listener){
        this.type = 0;
        this.selected = 0;
        this.isTablet = DeviceHelper.isTablet(mContext);
        this.data = categories;
        this.selected = selected;
        this.listener = listener;
    }

    /**
     * Starting at -1 leaves every row unchecked, and the first setSelectedPosition call then
     * notifies only the new row.
     */
    public CategoryAdapter(Context mContext, String[] languages, NullResultFunction listener) {
        this.type = 1;
        this.selected = -1;
        this.isTablet = DeviceHelper.isTablet(mContext);
        this.data = languages;
        this.listener = listener;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (type) {
            case 0: {
                View view = FragmentTransactionUtils.inflate(parent, R.layout.item_hide_category, parent, false);
                CategoryHolder holder = new CategoryHolder(view);
                holder.nameView = view.findViewById(R.id.txt_name);
                return holder;
            }
        }

        return new CheckedTextViewHolder(FragmentTransactionUtils.inflate(parent, R.layout.item_hide_category, parent, false));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (type) {
            case 0: {
                CategoryHolder viewHolder = (CategoryHolder) holder;
                CheckedTextView nameView = viewHolder.nameView;
                View itemView = viewHolder.itemView;

                nameView.setText((CharSequence) ((List) data).get(position));
                // With selected at 2, only row 2 is checked; every other bound row is explicitly
                // unchecked, so recycled views do not keep a stale tick.
                nameView.setChecked(selected == position);

                updateFocusBackground(itemView, position);

                // Listeners capture this bind's position; a focus change later repaints the row
                // through updateFocusBackground.
                itemView.setOnClickListener(new PortalClickListener(this, position, 3));
                itemView.setOnFocusChangeListener(new FocusListener(this, viewHolder, position, 0));

                return;
            }
        }

        CheckedTextViewHolder viewHolder = (CheckedTextViewHolder) holder;
        CheckedTextView nameView = viewHolder.checkedText;
        View itemView = viewHolder.itemView;

        nameView.setText(((String[])data)[position]);
        nameView.setChecked(position == selected);

        updateItemBackground(itemView, position);

        itemView.setOnClickListener(new PortalClickListener(this, position, 6));
        itemView.setOnFocusChangeListener(new FocusListener(this, viewHolder, position, 2));
    }

    @Override
    public final int getItemCount() {
        switch (type) {
            case 0: {
                List items = (List)data;
                return items == null ? 0 : items.size();
            }
        }
        return ((String[]) data).length;
    }

    /**
     * Calls notifyItemChanged for the new row and then, unless the old value was -1, for the old row.
     * For example, moving from 2 to 5 notifies 5 and then 2. Selecting the current row again does
     * nothing.
     */
    public final void setSelectedPosition(int position) {
        if (selected == position) {
            return;
        }

        int previousIndex = selected;
        selected = position;
        notifyItemChanged(position);
        if (previousIndex != -1) {
            notifyItemChanged(previousIndex);
        }
    }

    /**
     * Overwrites names in the existing array in order. The array is never resized, so its length
     * must be at least categories.size(). notifyDataSetChanged() runs once after all the writes.
     */
    public final void setCategoryNames(List<CategoryModel> categories) {
        for (int i = 0; i < categories.size(); i++)
            ((String[])data)[i] = categories.get(i).getName();
        notifyDataSetChanged();
    }

    /**
     * On a tablet, four states give four backgrounds: selected and focused gives selected_focus,
     * selected only gives selected, focused only gives focus, and neither gives transparent. On
     * other devices, focus is ignored and a selected row gets the focus background. For example,
     * with selected 4 on a phone, row 4 shows focus_bg and every other row is transparent. Focus
     * is read from itemView.isFocused(), not passed in.
     */
    public final void updateFocusBackground(View itemView, int position) {
        if (isTablet) {
            if (position == selected) {
                if (itemView.isFocused()) {
                    itemView.setBackgroundResource(R.drawable.live_item_selected_focus_bg);
                } else {
                    itemView.setBackgroundResource(R.drawable.live_item_selected_bg);
                }
            } else {
                if (itemView.isFocused()) {
                    itemView.setBackgroundResource(R.drawable.live_item_focus_bg);
                } else {
                    itemView.setBackgroundResource(R.color.trans_parent);
                }
            }
        } else {
            if (position == selected) {
                itemView.setBackgroundResource(R.drawable.live_item_focus_bg);
            } else {
                itemView.setBackgroundResource(R.color.trans_parent);
            }
        }
    }

    /**
     * Chooses backgrounds by the same rules as updateFocusBackground and is used for type 1 rows,
     * both at bind time and from FocusListener mode 2.
     */
    public final void updateItemBackground(View itemView, int position) {
        if (isTablet) {
            if (position == selected) {
                if (itemView.isFocused()) {
                    itemView.setBackgroundResource(R.drawable.live_item_selected_focus_bg);
                } else {
                    itemView.setBackgroundResource(R.drawable.live_item_selected_bg);
                }
            } else {
                if (itemView.isFocused()) {
                    itemView.setBackgroundResource(R.drawable.live_item_focus_bg);
                } else {
                    itemView.setBackgroundResource(R.color.trans_parent);
                }
            }
        } else {
            if (position == selected) {
                itemView.setBackgroundResource(R.drawable.live_item_focus_bg);
            } else {
                itemView.setBackgroundResource(R.color.trans_parent);
            }
        }
    }
}

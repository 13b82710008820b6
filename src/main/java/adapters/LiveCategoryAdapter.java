/*
 * Lists live CategoryModel entries with a name and an item count, highlighting the selected one.
 * The count comes from PreferencesHelper, queryStreams when countMode is set and queryChannels
 * otherwise, each with an empty filter string and the favoriteOnly flag, so every bind runs a
 * query. Focus and clicks go to ItemFocusListener with code 9 and ItemClickListener with code 11,
 * which also receive the category and position.
 */
package adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import iptv.smarters.youtivi.R;
import iptv.smarters.youtivi.base.helper.PreferencesHelper;
import iptv.smarters.youtivi.models.CategoryModel;

import java.util.List;

import androidx.recyclerview.widget.RecyclerView;
import callbacks.ActionCallback;

import utils.FragmentTransactionUtils;

public final class LiveCategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final Context context;
    public List items;
    public final ActionCallback itemListener;

    /**
     * Position drawn as selected; binding any other position resets its colors and background.
     */
    public int selectedIndex;
    public final boolean countMode;
    public final boolean favoriteOnly;

    public LiveCategoryAdapter(Context context, List models, int index, boolean favoriteOnly,
                               boolean countMode, ActionCallback itemListener) {
        this.context = context;
        this.items = models;
        this.itemListener = itemListener;
        this.selectedIndex = index;
        this.countMode = countMode;
        this.favoriteOnly = favoriteOnly;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CategoryViewHolder(FragmentTransactionUtils.inflate(parent, R.layout.item_live_category, parent, false));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CategoryViewHolder viewHolder = (CategoryViewHolder) holder;
        CategoryModel categoryModel = (CategoryModel) this.items.get(position);
        TextView nameText = viewHolder.nameText;
        View itemView = viewHolder.itemView;
        TextView countText = viewHolder.countText;
        nameText.setText(categoryModel.getName());

        Context context = this.context;
        if (this.countMode) {
            // The count is the size of the whole query result, so 12 matching entries show as
            // "12".
            countText.setText("" + PreferencesHelper.getInstance(context).queryStreams(categoryModel, "", this.favoriteOnly, 0).size());
        } else {
            countText.setText("" + PreferencesHelper.getInstance(context).queryChannels(categoryModel, "", this.favoriteOnly, 0).size());
        }
        itemView.setOnFocusChangeListener(new ItemFocusListener(this, viewHolder, categoryModel, position, 9));
        itemView.setOnClickListener(new ItemClickListener(this, position, categoryModel, 11));

        if (this.selectedIndex == position) {
            nameText.setTextColor(context.getResources().getColor(R.color.white));
            countText.setTextColor(context.getResources().getColor(R.color.white));
            // The selected row uses the focused variant only if it already holds focus at bind
            // time.
            itemView.setBackgroundResource(itemView.hasFocus() ? R.drawable.live_item_selected_focus_bg : R.drawable.live_item_selected_bg);
        } else {
            nameText.setTextColor(context.getResources().getColor(R.color.white_60));
            countText.setTextColor(context.getResources().getColor(R.color.white_60));
            // Unselected rows get dimmed text and a transparent background, clearing any selected
            // look a recycled view carries.
            itemView.setBackgroundResource(R.color.trans_parent);
        }
    }

    @Override
    public final int getItemCount() {
        return this.items == null ? 0 : this.items.size();
    }
}

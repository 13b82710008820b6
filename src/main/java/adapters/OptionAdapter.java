/*
 * Shows rows in one of two modes chosen by the constructor's type. Type 0 lists LanguageModel
 * names as checkable rows; any other value shows colour swatches parsed from strings. items,
 * listener and selected are public and are set from outside after construction. The row at
 * selected is checked and given focus on bind. Language rows get PortalClickListener code 2;
 * swatches get code 7 plus FocusListener mode 3, which reports each focused index to listener.
 */
package adapters;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageView;

import iptv.smarters.youtivi.R;
import iptv.smarters.youtivi.models.LanguageModel;

import java.util.List;

import utils.FragmentTransactionUtils;
import listeners.ItemListener;
import androidx.recyclerview.widget.RecyclerView;

public final class OptionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final int type;

    /**
     * A List<LanguageModel> in type 0 and a String[] otherwise; while it is null the adapter
     * reports zero rows.
     */
    public Object items;
    public ItemListener listener;
    /**
     * Never set in the constructor, so it defaults to 0 and the first row is checked and focused
     * unless a caller changes it.
     */
    public int selected;

    public OptionAdapter(int type) {
        this.type = type;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (type) {
            case 0: {
                View view = FragmentTransactionUtils.inflate(parent, R.layout.item_hide_category, parent, false);
                HideCategoryHolder holder = new HideCategoryHolder(view);
                holder.nameView = view.findViewById(R.id.txt_name);
                return holder;
            }

            default: {
                View view = FragmentTransactionUtils.inflate(parent, R.layout.item_subtitle_color, parent, false);
                SubtitleColorHolder holder = new SubtitleColorHolder(view);
                holder.colorView = view.findViewById(R.id.image_color);
                holder.checkView = view.findViewById(R.id.image_check);
                return holder;
            }
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (type) {
            case 0: {
                HideCategoryHolder viewHolder = (HideCategoryHolder) holder;
                CheckedTextView nameView = viewHolder.nameView;
                View itemView = viewHolder.itemView;

                // get(position) throws if items holds fewer entries than the count reported when
                // the rows were laid out.
                LanguageModel item = ((List<LanguageModel>)items).get(position);
                nameView.setText(item.getName());
                nameView.setChecked(selected == position);

                itemView.setOnClickListener(new PortalClickListener(this, position, 2));
                itemView.setOnFocusChangeListener(new FocusChangeListener(1, viewHolder));
                // The checked language row asks for focus directly while it is being bound.
                if (selected == position)
                    itemView.requestFocus();

                break;
            }

            default: {
                SubtitleColorHolder viewHolder = (SubtitleColorHolder) holder;
                ImageView colorView = viewHolder.colorView;
                ImageView checkView = viewHolder.checkView;
                // Color.parseColor throws IllegalArgumentException for a string it cannot read, so
                // every entry must be a valid colour such as "#FFFFFF".
                int color = Color.parseColor(((String[]) items)[position]);

                // The colour is applied as a filter on the swatch image rather than as its
                // background.
                colorView.setColorFilter(color);
                View itemView = viewHolder.itemView;
                itemView.setOnClickListener(new PortalClickListener(this, position, 7));
                itemView.setOnFocusChangeListener(new FocusListener(this, viewHolder, position, 3));
                // The checked swatch takes the focus once it is laid out, so opening reports it, not the first one.
                if (selected == position) {
                    checkView.setVisibility(View.VISIBLE);
                    itemView.post(itemView::requestFocus);
                } else
                    checkView.setVisibility(View.GONE);

                break;
            }
        }
    }

    @Override
    public final int getItemCount() {
        // Both branches return zero for null items, so the adapter can be attached before its data
        // arrives.
        switch (type) {
            case 0: {
                List<LanguageModel> items = (List<LanguageModel>)this.items;
                return items == null ? 0 : items.size();
            }
            default: {
                String[] items = (String[]) this.items;
                return items == null ? 0 : items.length;
            }
        }
    }
}

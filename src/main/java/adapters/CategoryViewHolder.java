/*
 * Caches the name and count text views of a category row, looked up once by id at construction, so
 * binding never searches the layout again.
 */
package adapters;

import android.view.View;
import android.widget.TextView;

import iptv.smarters.youtivi.R;

import androidx.recyclerview.widget.RecyclerView;

public final class CategoryViewHolder extends RecyclerView.ViewHolder {

    public final TextView nameText;
    public final TextView countText;

    public CategoryViewHolder(View itemView) {
        super(itemView);
        this.nameText = (TextView) itemView.findViewById(R.id.txt_name);
        this.countText = (TextView) itemView.findViewById(R.id.txt_count);
    }
}

/*
 * Backs an AdapterView with a list of CharSequence labels, one item_sort row per entry. getView
 * inflates a new row on each call without reusing convertView, and item ids equal positions.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import iptv.smarters.youtivi.R;

import java.util.ArrayList;
import java.util.List;

public final class SortAdapter extends BaseAdapter {
    public final List items;
    public final Context context;

    public SortAdapter(Context context, ArrayList items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public final int getCount() {
        return this.items == null ? 0 : this.items.size();
    }

    @Override
    public final Object getItem(int position) {
        return this.items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View view = LayoutInflater.from(this.context).inflate(R.layout.item_sort, parent, false);
        TextView nameText = (TextView) view.findViewById(R.id.txt_name);
        // Each item must be a CharSequence; any other type throws ClassCastException here.
        CharSequence item = (CharSequence) this.items.get(position);
        nameText.setText(item);
        return view;
    }
}

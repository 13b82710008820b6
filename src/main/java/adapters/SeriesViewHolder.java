/*
 * Looks up the poster image and the name text of a series card once per inflated view.
 * ContentAdapter mode 2 loads the poster into container and sets the name, and both fields stay
 * tied to this view.
 */
package adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import iptv.smarters.youtivi.R;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A series poster card: the poster (container, scaled on focus) and the name.
 */
public final class SeriesViewHolder extends RecyclerView.ViewHolder {
    public final TextView nameText;
    public final ImageView container;

    public SeriesViewHolder(View itemView) {
        super(itemView);
        this.nameText = (TextView) itemView.findViewById(R.id.txt_name);
        this.container = (ImageView) itemView.findViewById(R.id.image_poster);
    }
}

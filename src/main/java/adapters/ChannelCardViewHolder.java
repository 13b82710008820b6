/*
 * Caches the name and logo views of a channel card for ContentAdapter mode 1. When the inflated
 * layout is a row with no logo view, logoImage is null, and the adapter then skips loading an
 * image.
 */
package adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import iptv.smarters.youtivi.R;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A live channel card: logo and name, looked up once per inflated view (a channel row has no logo).
 */
public final class ChannelCardViewHolder extends RecyclerView.ViewHolder {
    public final TextView nameText;
    public final ImageView logoImage;

    public ChannelCardViewHolder(View itemView) {
        super(itemView);
        this.nameText = (TextView) itemView.findViewById(R.id.txt_name);
        this.logoImage = (ImageView) itemView.findViewById(R.id.image_logo);
    }
}

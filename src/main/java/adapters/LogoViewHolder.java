/*
 * Caches the name text and logo image of a row, looked up by id once at construction, so adapters
 * binding it avoid repeated view searches.
 */
package adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import iptv.smarters.youtivi.R;

import androidx.recyclerview.widget.RecyclerView;

public final class LogoViewHolder extends RecyclerView.ViewHolder {
    public final TextView nameText;
    public final ImageView logoImage;

    public LogoViewHolder(View itemView) {
        super(itemView);
        this.nameText = (TextView) itemView.findViewById(R.id.txt_name);
        this.logoImage = (ImageView) itemView.findViewById(R.id.image_logo);
    }
}

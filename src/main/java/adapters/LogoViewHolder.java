package adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import iptv.smarters.youtivi.R;

import w3.x0_2;

/**
 * Holds the name text and logo image of one row, looked up once per inflated view.
 */
public final class LogoViewHolder extends x0_2 {
    public final TextView nameText;
    public final ImageView logoImage;

    public LogoViewHolder(View itemView) {
        super(itemView);
        this.nameText = (TextView) itemView.findViewById(R.id.txt_name);
        this.logoImage = (ImageView) itemView.findViewById(R.id.image_logo);
    }
}

/*
 * Caches the five views of a VOD tile, looked up once in the constructor so that binding needs no
 * further findViewById calls. FocusListener mode 1 and its default branch scale itemView and
 * toggle nameText on focus. An id missing from the inflated layout leaves its field null.
 */
package adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import iptv.smarters.youtivi.R;

import androidx.recyclerview.widget.RecyclerView;

public final class
VodViewHolder extends RecyclerView.ViewHolder {
    public final ImageView vodImage;
    public final ImageView favImage;
    public final ProgressBar progressBar;
    public final TextView nameText;
    public final TextView ratingText;

    public VodViewHolder(View itemView) {
        super(itemView);
        vodImage = itemView.findViewById(R.id.image_vod);
        favImage = itemView.findViewById(R.id.image_fav);
        progressBar = itemView.findViewById(R.id.seekBar);
        nameText = itemView.findViewById(R.id.txt_name);
        ratingText = itemView.findViewById(R.id.txt_rating);
    }
}

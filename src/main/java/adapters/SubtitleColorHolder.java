/*
 * Holds the swatch image and check-mark image of an OptionAdapter colour row; the adapter assigns
 * both right after construction.
 */
package adapters;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

public final class SubtitleColorHolder extends RecyclerView.ViewHolder {
    public ImageView colorView;
    public ImageView checkView;

    public SubtitleColorHolder(View itemView) {
        super(itemView);
    }
}

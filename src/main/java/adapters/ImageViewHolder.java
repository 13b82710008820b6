/*
 * Row holder exposing a title and an icon view; the constructor only wraps the row, so both fields
 * stay null until assigned.
 */
package adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class ImageViewHolder extends RecyclerView.ViewHolder {
    public TextView titleView;
    public ImageView iconView;

    public ImageViewHolder(View itemView) {
        super(itemView);
    }
}

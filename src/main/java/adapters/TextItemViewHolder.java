/*
 * Holds a title text and a container view for a row; both stay null until the creating adapter
 * assigns them.
 */
package adapters;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class TextItemViewHolder extends RecyclerView.ViewHolder {

    public TextView titleText;
    public View container;

    public TextItemViewHolder(View itemView) {
        super(itemView);
    }
}

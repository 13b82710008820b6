/*
 * Card row holder whose badge, thumbnail and title fields stay null until the code that builds it
 * assigns them.
 */
package adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class CardViewHolder extends RecyclerView.ViewHolder {

    public ImageView badge;
    public ImageView thumbnail;
    public TextView titleText;

    public CardViewHolder(View itemView) {
        super(itemView);
    }
}

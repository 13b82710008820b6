package adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import w3.x0_2;

/**
 * Fields stay null until the creating adapter assigns them.
 */
public final class CardViewHolder extends x0_2 {

    public ImageView badge;
    public ImageView thumbnail;
    public TextView titleText;

    public CardViewHolder(View itemView) {
        super(itemView);
    }
}

package adapters;

import android.view.View;
import android.widget.TextView;

import w3.x0_2;

/**
 * Fields stay null until the creating adapter assigns them.
 */
public final class TextItemViewHolder extends x0_2 {

    public TextView titleText;
    public View container;

    public TextItemViewHolder(View itemView) {
        super(itemView);
    }
}

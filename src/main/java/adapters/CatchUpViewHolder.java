/*
 * Holds the time and title text views of a catch-up programme row, so that ItemAdapter mode 2 can
 * fill them on every bind without searching the layout again.
 */
package adapters;

import android.view.View;
import android.widget.TextView;

import iptv.smarters.youtivi.R;

import androidx.recyclerview.widget.RecyclerView;

/**
 * One catch-up programme row: its time and its title, looked up once per inflated view.
 */
public final class CatchUpViewHolder extends RecyclerView.ViewHolder {
    public final TextView timeText;
    public final TextView titleText;

    public CatchUpViewHolder(View itemView) {
        super(itemView);
        timeText = itemView.findViewById(R.id.txt_time);
        titleText = itemView.findViewById(R.id.txt_name);
    }
}

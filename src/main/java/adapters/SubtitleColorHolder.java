package adapters;

import android.view.View;
import android.widget.ImageView;

import w3.x0_2;

public final class SubtitleColorHolder extends x0_2 {
    /**
     * Both views are assigned by OptionAdapter after construction, not here.
     */
    public ImageView colorView;
    public ImageView checkView;

    public SubtitleColorHolder(View itemView) {
        super(itemView);
    }
}

package w3;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** Stand-in for the minified RecyclerView.ViewHolder (the real one); a is the item view. */
public class x0_2 extends RecyclerView.ViewHolder {
    public final View a;

    public x0_2(View itemView) {
        super(itemView);
        a = itemView;
    }
}

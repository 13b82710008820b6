/*
 * Adapts RecyclerView to remote-control menus: setNumColumns installs a grid layout,
 * smoothScrollBy jumps without animation while scrollable is false, and focusSearch, with loop on,
 * sends DOWN focus from the last adapter item back to item 0.
 */
package iptv.smarters.youtivi.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/** A focusable grid for TV menus: a column count, and focus that may wrap from the last row to the first. */
public class LiveVerticalGridView extends RecyclerView {
    boolean loop;
    // False while a card holds focus: the grid then brings the next focused card into view at once
    public boolean scrollable = true;

    public LiveVerticalGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNumColumns(int columns) {
        setLayoutManager(new GridLayoutManager(getContext(), columns));
    }

    public void setLoop(boolean loop) {
        this.loop = loop;
    }

    @Override
    public void smoothScrollBy(int dx, int dy) {
        if (scrollable) super.smoothScrollBy(dx, dy);
        else scrollBy(dx, dy);
    }

    @Override
    public View focusSearch(View focused, int direction) {
        View next = super.focusSearch(focused, direction);
        // Wraps only when the normal search finds nothing or lands outside this grid's items, and
        // focus sits on the last position; with 20 items that is position 19.
        if (loop && direction == FOCUS_DOWN && (next == null || findContainingItemView(next) == null)
                && getAdapter() != null && getChildAdapterPosition(focused) == getAdapter().getItemCount() - 1) {
            // Item 0 may be off screen; if it is still not laid out after scrollToPosition,
            // findViewByPosition gives null and the normal result is returned.
            scrollToPosition(0);
            View first = getLayoutManager().findViewByPosition(0);
            if (first != null) return first;
        }
        return next;
    }
}

/*
 * Handles a row click according to kind and casts owner to the adapter type that kind implies, so
 * a kind paired with the wrong adapter fails with a ClassCastException. Option and category kinds
 * update the adapter's selection before invoking its listener, so the listener runs with the new
 * choice already stored.
 */
package adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The row click listener of the (owner, position, kind) shape: kind 2 selects an option and reports
 * it, 3 and 6 select a category or language row and report it, 7 reports a colour, and the playlist
 * rows (kind 4) report (UrlModel, position, TRUE) to the PortalAdapter's callback.
 */
public final class PortalClickListener implements View.OnClickListener {
    public final RecyclerView.Adapter<?> owner;
    public final int position;
    public final int kind;

    public PortalClickListener(RecyclerView.Adapter<?> owner, int position, int kind) {
        this.owner = owner;
        this.position = position;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 2: {
                OptionAdapter adapter = (OptionAdapter) owner;
                adapter.selected = position;
                // A full refresh lets both the old and the new option rows change their look.
                adapter.notifyDataSetChanged();
                adapter.listener.invoke(position);
                break;
            }
            case 3:
            case 6: {
                CategoryAdapter adapter = (CategoryAdapter) owner;
                adapter.setSelectedPosition(position);
                adapter.listener.invoke(position);
                break;
            }
            // Kind 7 leaves the selection untouched and only reports the position.
            case 7:
                ((OptionAdapter) owner).listener.invoke(position);
                break;
            // Every kind not listed above, not only 4, lands here and reads the item at position
            // from the adapter's current list.
            default: {
                PortalAdapter adapter = (PortalAdapter) owner;
                adapter.callback.onItemSelected(adapter.items.get(position), position, Boolean.TRUE);
            }
        }
    }
}

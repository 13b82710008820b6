/*
 * Focus-only listener that reports a row's position to a handler when the row gains focus and
 * ignores focus loss. Kind 0 serves PortalAdapter and sends a null item; any other kind serves
 * ItemAdapter and sends the entry at that position.
 */
package adapters;

import android.view.View;

import iptv.smarters.youtivi.pages.ActionHandler;

import java.util.List;

import androidx.recyclerview.widget.RecyclerView;

public final class SwitchFocusListener implements View.OnFocusChangeListener {
    public final int kind;
    public final RecyclerView.Adapter<?> owner;
    public final int position;

    public SwitchFocusListener(RecyclerView.Adapter<?> owner, int position, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.position = position;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        switch (kind) {
            case 0: {
                PortalAdapter adapter = (PortalAdapter) owner;
                if (hasFocus) {
                    adapter.callback.onItemSelected(null, position, Boolean.FALSE);
                    return;
                }
                return;
            }
            default: {
                ItemAdapter adapter = (ItemAdapter) owner;
                if (hasFocus) {
                    ActionHandler handler = (ActionHandler) adapter.handler;
                    List items = (List) adapter.items;
                    // The entry must be a ListItem and the adapter's handler an ActionHandler;
                    // position is the one captured at bind time.
                    handler.onItemSelected((iptv.smarters.youtivi.base.ListItem) items.get(position), position, Boolean.FALSE);
                    return;
                }
                return;
            }
        }
    }
}

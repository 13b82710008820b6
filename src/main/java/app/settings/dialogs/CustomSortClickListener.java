/*
 * Serves CustomSortFragment's two buttons by index. Any index but 0 only calls P(false, false).
 * Index 0 first stores savedOrder under live_category_order, then either hands a custom order to
 * the fragment's own onClick or notifies adapterCallback.
 */
package app.settings.dialogs;

import android.view.View;

/**
 * CustomSortFragment's OK (0) and cancel (1). OK stores the chosen order as "live_category_order";
 * a custom order also saves its ids through the fragment's btn_ok branch.
 */
public final class CustomSortClickListener implements View.OnClickListener {
    public final CustomSortFragment fragment;
    public final int index;

    public CustomSortClickListener(CustomSortFragment fragment, int index) {
        this.fragment = fragment;
        this.index = index;
    }

    @Override
    public final void onClick(View v) {
        if (index != 0) {
            fragment.P(false, false);
            return;
        }
        // Stored before the branch, so both paths save the order; apply updates memory at once and
        // writes to disk later.
        fragment.prefsHelper.preferences.edit().putInt("live_category_order", fragment.savedOrder).apply();
        // Custom with its list shown: v is btn_ok, so onClick saves the ids, tells the callback and closes.
        if (fragment.savedOrder == 3 && fragment.selection != null) {
            fragment.onClick(v);
            return;
        }
        fragment.adapterCallback.onChanged();
        fragment.P(false, false);
    }
}

/*
 * Shared focus handler whose mode picks the target type: modes 0 and 1 swap the row background of
 * a CheckedTextViewHolder or a HideCategoryHolder between the focus drawable and transparent, and
 * the remaining modes forward the event to the target object.
 */
package adapters;

import android.view.View;

import iptv.smarters.youtivi.R;

public final class FocusChangeListener implements View.OnFocusChangeListener {
    public final int mode;
    public final Object target;

    public FocusChangeListener(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        switch (this.mode) {
            case 0:
                CheckedTextViewHolder holder = (CheckedTextViewHolder) this.target;
                if (hasFocus) {
                    holder.itemView.setBackgroundResource(R.drawable.live_item_focus_bg);
                } else {
                    holder.itemView.setBackgroundResource(R.color.trans_parent);
                }
                break;
            case 1:
                HideCategoryHolder hideHolder = (HideCategoryHolder) this.target;
                if (hasFocus) {
                    hideHolder.itemView.setBackgroundResource(R.drawable.live_item_focus_bg);
                } else {
                    hideHolder.itemView.setBackgroundResource(R.color.trans_parent);
                }
                break;
            case 2:
                m7.c_2 presenter = (m7.c_2) this.target;
                presenter.s(presenter.t());
                break;
            default:
                m7.i_2 vip = (m7.i_2) this.target;
                // The focus flag is stored on the target before its refresh call, so that call
                // sees the new state.
                vip.l = hasFocus;
                vip.p();
                // The extra resets run only when focus is lost.
                if (!hasFocus) {
                    vip.s(false);
                    vip.m = false;
                }
                break;
        }
    }
}

/*
 * One focus listener shared by several adapters; the mode given at construction decides which
 * adapter and holder types it casts to. Modes 0 and 2 hand the row back to CategoryAdapter to
 * repaint. Mode 1 and any unlisted mode scale a VodViewHolder row and record focus in a
 * SeriesFragment or CategoryFragment. Mode 3 borders a subtitle colour swatch and reports its
 * index. The adapter and holder passed in must match the mode, or the casts throw
 * ClassCastException.
 */
package adapters;

import android.view.View;
import android.widget.TextView;

import iptv.smarters.youtivi.R;
import iptv.smarters.youtivi.pages.series.SeriesFragment;
import movies.CategoryFragment;
import holders.SeriesCallbackHolder;
import app.dispatch.DispatchHolder;
import app.settings.dialogs.ColorPickerListener;

import androidx.recyclerview.widget.RecyclerView;

public final class FocusListener implements View.OnFocusChangeListener {
    /**
     * Values 0 to 3 have their own branches; any other value runs the default branch.
     */
    public final int mode;

    public final RecyclerView.Adapter<?> owner;
    public final RecyclerView.ViewHolder holder;
    /**
     * Captured when the row is bound; a row that is rebound gets a new listener with its new
     * position.
     */
    public final int position;

    public FocusListener(RecyclerView.Adapter<?> owner, RecyclerView.ViewHolder holder, int position, int mode) {
        this.mode = mode;

        this.owner = owner;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        switch (mode) {
            case 0: {
                CategoryAdapter adapter = (CategoryAdapter) owner;
                CategoryHolder viewHolder = (CategoryHolder) holder;
                View itemView = viewHolder.itemView;

                // hasFocus is not used here; updateFocusBackground reads the view's own focus
                // state instead.
                adapter.updateFocusBackground(itemView, position);
                break;
            }

            case 1: {
                RealmVodAdapter adapter = (RealmVodAdapter) owner;
                VodViewHolder viewHolder = (VodViewHolder) holder;
                TextView nameText = viewHolder.nameText;
                View itemView = viewHolder.itemView;

                // A focused tile grows to full scale and an unfocused one shrinks to 95%, so only
                // the focused tile stands out.
                if (hasFocus) {
                    nameText.setSelected(true);
                    itemView.setScaleX(1.0f);
                    itemView.setScaleY(1.0f);

                    // adapter.listener must be a SeriesCallbackHolder whose target is a
                    // SeriesFragment.
                    SeriesCallbackHolder host = (SeriesCallbackHolder) adapter.listener;
                    SeriesFragment fragment = (SeriesFragment) host.target;

                    // focusedPosition needs at least two slots; slot 1 takes this row's index, and
                    // the fragment also gets focusArea 1 and a non-scrollable grid.
                    fragment.focusedPosition[1] = position;
                    fragment.focusArea = 1;
                    fragment.gridView.scrollable = false;
                } else {
                    nameText.setSelected(false);
                    itemView.setScaleX(0.95f);
                    itemView.setScaleY(0.95f);
                }

                break;
            }

            case 2: {
                CategoryAdapter adapter = (CategoryAdapter) owner;
                CheckedTextViewHolder viewHolder = (CheckedTextViewHolder) holder;
                View itemView = viewHolder.itemView;

                adapter.updateItemBackground(itemView, position);
                break;
            }

            case 3: {
                OptionAdapter adapter = (OptionAdapter) owner;
                SubtitleColorHolder viewHolder = (SubtitleColorHolder) holder;
                View itemView = viewHolder.itemView;

                if (hasFocus) {
                    itemView.setBackgroundResource(R.drawable.round_yellow_border);
                    ColorPickerListener listener = (ColorPickerListener) adapter.listener;
                    // Called on every focus gain with Boolean.FALSE, so stepping across swatches
                    // reports each index in turn; clicks go through PortalClickListener code 7.
                    listener.onColorPicked(position, Boolean.FALSE);
                }
                else
                    itemView.setBackgroundResource(R.color.trans_parent);

                break;
            }

            // Handles the same work as mode 1 but reaches a CategoryFragment through a
            // DispatchHolder; adapter.listener must be of that type.
            default: {
                RealmVodAdapter adapter = (RealmVodAdapter) owner;
                VodViewHolder viewHolder = (VodViewHolder) holder;
                TextView nameText = viewHolder.nameText;
                View itemView = viewHolder.itemView;

                if (hasFocus) {
                    nameText.setSelected(true);
                    itemView.setScaleX(1.0f);
                    itemView.setScaleY(1.0f);

                    DispatchHolder host = (DispatchHolder) adapter.listener;
                    CategoryFragment fragment = (CategoryFragment) host.target;

                    fragment.focusedPosition[1] = position;
                    fragment.focusArea = 1;
                    fragment.gridView.scrollable = false;
                } else {
                    nameText.setSelected(false);
                    itemView.setScaleX(0.95f);
                    itemView.setScaleY(0.95f);
                }

                break;
            }
        }
    }
}

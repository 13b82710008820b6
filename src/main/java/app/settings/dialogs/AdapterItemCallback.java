/*
 * Routes one listener shape to three dialog fragments. invoke unboxes the position and acts
 * according to kind, and onColorPicked updates SubtitleColorFragment's preview and selection.
 * target must be the fragment type that kind implies. The TrackListFragment path is the default,
 * so it covers every kind other than 3 and 9.
 */
package app.settings.dialogs;

import android.graphics.Color;

/**
 * Row listener of the list dialogs, by kind: 3 ExternalPlayerFragment (the choice OK reports),
 * 9 SubtitleColorFragment (colour swatches), 10 TrackListFragment (reports the track and closes).
 */
public final class AdapterItemCallback implements listeners.ItemListener, ColorPickerListener {
    public final int kind;
    public final Object target;

    public AdapterItemCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object position) {
        // A null position throws when it is unboxed.
        int p = (Integer) position;
        switch (kind) {
            case 3:
                ((ExternalPlayerFragment) target).selectedPosition = p;
                break;
            case 9:
                // The colour is routed as a click, so the swatch becomes the stored choice and not
                // just a preview.
                onColorPicked(p, Boolean.TRUE);
                break;
            default:
                TrackListFragment fragment = (TrackListFragment) target;
                fragment.selectedPosition = p;
                fragment.listener.onSelect(p);
                fragment.P(false, false);
        }
        return null;
    }

    /**
     * Focus on a swatch only paints it in the preview; a click makes it the choice OK stores and
     * moves the check mark.
     */
    @Override
    public final void onColorPicked(int position, Boolean clicked) {
        SubtitleColorFragment fragment = (SubtitleColorFragment) target;
        if (fragment.isTextMode) {
            // Example: position 2 in text mode parses subtitleColors[2] and paints the preview's
            // text; parseColor throws on a string it cannot read.
            fragment.previewView.setTextColor(Color.parseColor(fragment.subtitleColors[position]));
        } else {
            fragment.previewView.setBackgroundColor(Color.parseColor(fragment.backgroundColors[position]));
        }
        if (clicked) {
            fragment.selectedIndex = position;
            // Only the two swatches are redrawn, so the focus stays on the picked one.
            fragment.colorAdapter.notifyItemChanged(fragment.colorAdapter.selected);
            fragment.colorAdapter.selected = position;
            fragment.colorAdapter.notifyItemChanged(position);
        }
    }
}

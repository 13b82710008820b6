/*
 * Click handler for the subtitle colour dialog. A nonzero index only calls P(false, false) on the
 * fragment; index zero first writes the fragment's chosen colour into the ColorTarget held by its
 * ColorStyleHelper and repaints the matching preview view.
 */
package app.settings.dialogs;

import android.graphics.Color;
import android.view.View;

import iptv.smarters.youtivi.base.helper.ColorStyleHelper;

public final class ColorPickClickListener implements View.OnClickListener {
    public final int index;
    public final SubtitleColorFragment fragment;

    public ColorPickClickListener(SubtitleColorFragment subtitleColorFragment, int n) {
        this.index = n;
        this.fragment = subtitleColorFragment;
    }

    @Override
    public final void onClick(View view) {
        if (this.index != 0) {
            SubtitleColorFragment subtitleColorFragment = this.fragment;
            subtitleColorFragment.P(false, false);
        } else {
            SubtitleColorFragment subtitleColorFragment = this.fragment;
            ColorStyleHelper styleHelper = subtitleColorFragment.styleHelper;
            // isTextMode picks between the text and background colour arrays, and selectedIndex
            // must lie inside the chosen array.
            String string = subtitleColorFragment.isTextMode ? subtitleColorFragment.subtitleColors[subtitleColorFragment.selectedIndex] : subtitleColorFragment.backgroundColors[subtitleColorFragment.selectedIndex];
            ColorTarget colorTarget = (ColorTarget) styleHelper.target;
            // isPrimary decides which colour slot and preview view get the string;
            // Color.parseColor throws IllegalArgumentException for a string it cannot parse.
            if (styleHelper.isPrimary) {
                colorTarget.primaryColor = string;
                colorTarget.primaryColorView.setBackgroundColor(Color.parseColor(string));
            } else {
                colorTarget.secondaryColor = string;
                colorTarget.secondaryColorView.setBackgroundColor(Color.parseColor(string));
            }
            subtitleColorFragment.P(false, false);
        }
    }
}

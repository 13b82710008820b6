/*
 * Shows the current subtitle text and background colours, read from the "PREF" preferences, as two
 * clickable swatches. The defaults are white and fully transparent. Clicking a swatch opens
 * SubtitleColorFragment with both colours, the stored size and a ColorStyleHelper bound to this
 * dialog and the chosen slot. OK writes primaryColor and secondaryColor back, and Cancel leaves
 * the stored values unchanged.
 */
package app.settings.dialogs;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.m_2;

import iptv.smarters.youtivi.R;
import iptv.smarters.youtivi.base.helper.ColorStyleHelper;
import iptv.smarters.youtivi.base.helper.DeviceHelper;
import iptv.smarters.youtivi.models.WordModels;

/**
 * Subtitle settings: the text (primary) and background (secondary) colour, each with a preview
 * that opens SubtitleColorFragment for its slot. OK stores both as "subtitle_color" and
 * "subtitle_background" (with "subtitle_size" the players' subtitle style).
 */
public class ColorTarget extends m_2 implements View.OnClickListener {
    public Context context;
    /**
     * Colour strings that Color.parseColor must accept. Only OK saves them, so whatever they hold
     * at that moment is what gets stored.
     */
    public String primaryColor, secondaryColor;
    public View primaryColorView, secondaryColorView;
    public SharedPreferences preferences;

    @Override
    public void v(Bundle savedInstanceState) {
        super.v(savedInstanceState);
        R();
    }

    @Override
    public View w(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_subtitle_setting, container, false);
        WordModels words = DeviceHelper.getWordModels(context);
        // Read when the view is built, so context must be set before then.
        preferences = context.getSharedPreferences("PREF", Context.MODE_PRIVATE);
        primaryColor = preferences.getString("subtitle_color", "#FFFFFF");
        secondaryColor = preferences.getString("subtitle_background", "#00000000");
        ((TextView) view.findViewById(R.id.txt_header)).setText(words.getSubtitle_settings());
        ((TextView) view.findViewById(R.id.str_text_color)).setText(words.getSubtitel_color());
        ((TextView) view.findViewById(R.id.str_background_color)).setText(words.getSubtitel_background());
        primaryColorView = view.findViewById(R.id.view_text_color);
        secondaryColorView = view.findViewById(R.id.view_background_color);
        // A stored string that parseColor cannot read makes it throw here.
        primaryColorView.setBackgroundColor(Color.parseColor(primaryColor));
        secondaryColorView.setBackgroundColor(Color.parseColor(secondaryColor));
        Button ok = view.findViewById(R.id.btn_ok);
        Button cancel = view.findViewById(R.id.btn_cancel);
        ok.setText(words.getOk());
        cancel.setText(words.getCancel());
        // One listener serves all four views: onClick tells the swatches apart by identity and the
        // buttons by id.
        for (View v : new View[]{primaryColorView, secondaryColorView, ok, cancel}) v.setOnClickListener(this);
        primaryColorView.requestFocus();
        return view;
    }

    @Override
    public void onClick(View v) {
        if (v == primaryColorView || v == secondaryColorView) {
            SubtitleColorFragment picker = new SubtitleColorFragment();
            picker.context = context;
            // The same picker class serves both slots, and isTextMode chooses which slot it edits.
            picker.isTextMode = v == primaryColorView;
            picker.textColor = primaryColor;
            picker.backgroundColor = secondaryColor;
            // A size of 20 is used when none is stored.
            picker.textSize = preferences.getInt("subtitle_size", 20);
            picker.styleHelper = new ColorStyleHelper(this, picker.isTextMode);
            picker.S(getParentFragmentManager(), "fragment_select_color");
            // Returning before the call below keeps this dialog open beneath the picker.
            return;
        }
        if (v.getId() == R.id.btn_ok) {
            // Both keys are written in a single edit, and apply saves them in the background.
            preferences.edit().putString("subtitle_color", primaryColor).putString("subtitle_background", secondaryColor).apply();
        }
        // Cancel skips the write and reaches the same call that OK does.
        P(false, false);
    }
}

/*
 * Shows a dialog for picking either the subtitle text color or its background color, with a
 * preview line styled from textColor, backgroundColor and textSize. isTextMode picks the header,
 * the resource color list and which current color is matched to set selectedIndex. The grid's
 * OptionAdapter carries an AdapterItemCallback tagged 9 back to this fragment. OK and Cancel use
 * ColorPickClickListener with ids 0 and 1. The caller must set both colors, textSize and context
 * before the view is created.
 */
package app.settings.dialogs;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.m_2;
import androidx.recyclerview.widget.GridLayoutManager;

import adapters.OptionAdapter;
import iptv.smarters.youtivi.R;
import iptv.smarters.youtivi.base.view.LiveVerticalGridView;
import iptv.smarters.youtivi.base.helper.DeviceHelper;
import iptv.smarters.youtivi.base.helper.ColorStyleHelper;
import iptv.smarters.youtivi.models.WordModels;

public class SubtitleColorFragment extends m_2 {

    public TextView previewView, headerView;
    public Button okButton, cancelButton;
    /**
     * selectedIndex is a position in whichever array isTextMode chose, not a shared index into
     * both lists.
     */
    public int selectedIndex = 0, textSize;
    public int selectedBackgroundIndex = 0;
    public String backgroundColor, textColor;
    public String[] subtitleColors, backgroundColors;

    public OptionAdapter colorAdapter;
    public boolean isTextMode = true;
    public LiveVerticalGridView colorGrid;
    public WordModels words = new WordModels();
    public Context context;
    public ColorStyleHelper styleHelper;


    @Override
    public View w(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_select_color, container, false);
        words = DeviceHelper.getWords(context);

        headerView = view.findViewById(R.id.txt_header);
        previewView = view.findViewById(R.id.txt_subtitle);
        colorGrid = view.findViewById(R.id.recycler_colors);
        okButton = view.findViewById(R.id.btn_ok);
        okButton.setOnClickListener(new ColorPickClickListener(this, 0));

        cancelButton = view.findViewById(R.id.btn_cancel);
        cancelButton.setOnClickListener(new ColorPickClickListener(this, 1));

        okButton.setText(words.getOk());
        cancelButton.setText(words.getCancel());

        // On a TV the grid uses LiveVerticalGridView's own column, loop and focus settings.
        // Elsewhere a GridLayoutManager with five columns is attached.
        if (DeviceHelper.isTv(context)) {
            colorGrid.setNumColumns(5);
            colorGrid.setLoop(false);
            colorGrid.setPreserveFocusAfterLayout(true);

        } else {
            colorGrid.setLayoutManager(new GridLayoutManager(context, 5));
        }

        if (isTextMode) {
            headerView.setText(words.getSubtitel_color());

        } else {
            headerView.setText(words.getSubtitel_background());
        }

        subtitleColors = m().getStringArray(R.array.subtitle_colors);
        backgroundColors = m().getStringArray(R.array.subtitle_background_colors);

        // Falls back to the first entry when the current color is not in the list
        int index = 0;
        if (isTextMode) {
            String text = textColor;
            String[] array = subtitleColors;
            for (int i = 0; i < array.length; i++) {
                if (text.equalsIgnoreCase(array[i])) {
                    index = i;
                    break;
                }
            }
            selectedIndex = index;
        } else {

            String text = backgroundColor;
            String[] array = backgroundColors;
            for (int i = 0; i < array.length; i++) {
                if (text.equalsIgnoreCase(array[i])) {
                    index = i;
                    break;
                }
            }
            selectedIndex = index;
        }

        // Color.parseColor throws IllegalArgumentException on a string it cannot parse, so both
        // colors must be in a form it accepts, such as #RRGGBB. Unit 3 in setTextSize is
        // TypedValue.COMPLEX_UNIT_PT, so textSize is read as points.
        previewView.setBackgroundColor(Color.parseColor(backgroundColor));
        previewView.setTextColor(Color.parseColor(textColor));
        previewView.setTextSize(3, textSize);

        String[] items = isTextMode ? subtitleColors : backgroundColors;
        int selected = selectedIndex;
        AdapterItemCallback listener = new AdapterItemCallback(9, this);
        // The adapter gets the same array that drove the index search, so its selected position
        // lines up with selectedIndex.
        OptionAdapter adapter = new OptionAdapter(1);
        adapter.items = items;
        adapter.selected = selected;
        adapter.listener = listener;
        this.colorAdapter = adapter;
        colorGrid.setAdapter(adapter);

        p0.setOnKeyListener(new FragmentDialogKeyListener(this, 10));

        return view;
    }


    @Override
    public void v(Bundle savedInstanceState) {
        super.v(savedInstanceState);
        R();

    }


}

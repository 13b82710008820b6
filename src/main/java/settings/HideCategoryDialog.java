/*
 * Shows one section's categories as a multiple-choice list with the already hidden ids checked,
 * and on OK writes the checked ids through the settings fragment's PreferencesHelper. fragment and
 * type must be set before the view is built, since the header, the rows and the hidden list all
 * come from them. Row i of the list view is categories.get(i) throughout, which is how checked
 * positions turn back into ids. Both buttons then return focus to the settings grid.
 */
package settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.m_2;

import adapters.SortAdapter;
import iptv.smarters.youtivi.R;
import iptv.smarters.youtivi.models.CategoryModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks the categories of live (type 0), movies (1) or series (2) to hide: the section's categories
 * from the content store with the hidden ones checked; OK stores the checked ids, which the tabs
 * leave out (PreferencesHelper.getCategories).
 */
public class HideCategoryDialog extends m_2 implements View.OnClickListener {
    /**
     * One key per type index, used both for the category table name (live_categories,
     * vod_categories or series_categories) and for the hidden-ids key. A type outside 0 to 2
     * throws ArrayIndexOutOfBoundsException.
     */
    static final String[] TYPES = {"live", "vod", "series"};
    public SettingsFragment fragment;
    public int type;
    public List<Object> categories;
    public ListView listView;

    @Override
    public void v(Bundle savedInstanceState) {
        super.v(savedInstanceState);
        R();
    }

    @Override
    public View w(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_hide_category, container, false);
        ((TextView) view.findViewById(R.id.txt_header)).setText(type == 0 ? fragment.wordModel.getHide_live_category()
                : type == 1 ? fragment.wordModel.getHide_vod_category() : fragment.wordModel.getHide_series_category());
        categories = io.realm.BaseRealm.rows(TYPES[type] + "_categories");
        List<String> hidden = fragment.preferencesHelper.getHiddenCategories(TYPES[type]);
        ArrayList names = new ArrayList();
        // Names are added in the same order as categories, which keeps rows and models aligned.
        for (Object c : categories) names.add(((CategoryModel) c).getName());
        listView = view.findViewById(R.id.list_categories);
        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        listView.setAdapter(new SortAdapter(j(), names));
        // A row starts checked exactly when its category id is in the stored hidden list.
        for (int i = 0; i < categories.size(); i++) listView.setItemChecked(i, hidden.contains(((CategoryModel) categories.get(i)).getId()));
        Button ok = view.findViewById(R.id.btn_ok);
        Button cancel = view.findViewById(R.id.btn_cancel);
        ok.setText(fragment.wordModel.getOk());
        cancel.setText(fragment.wordModel.getCancel());
        ok.setOnClickListener(this);
        cancel.setOnClickListener(this);
        listView.requestFocus();
        return view;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_ok) {
            List<String> ids = new ArrayList<>();
            // The stored list is rebuilt from the checked rows alone, so unchecking a row removes
            // its id.
            for (int i = 0; i < categories.size(); i++) if (listView.isItemChecked(i)) ids.add(((CategoryModel) categories.get(i)).getId());
            fragment.preferencesHelper.setHiddenCategories(TYPES[type], ids);
        }
        // Both buttons reach this point. Only OK wrote anything, so Cancel leaves the stored ids
        // as they were.
        P(false, false);
        fragment.requestContentFocus();
    }
}

/*
 * Dialog fragment for ordering live categories: it shows four sort options whose selection starts
 * from the stored live_category_order, plus move buttons that reorder the selected row of a
 * category list before the new id order is saved. sortedIds and categories are parallel lists, and
 * every move swaps both at the same positions, keeping row i in step with id i. selection,
 * categories and adapterCallback are not assigned in this class, and context must be set before w
 * runs.
 */
package app.settings.dialogs;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapters.CategoryAdapter;
import callbacks.SettingsCallback;
import iptv.smarters.youtivi.R;
import iptv.smarters.youtivi.base.ProtectedCategories;
import iptv.smarters.youtivi.base.helper.DeviceHelper;
import iptv.smarters.youtivi.base.helper.PreferencesHelper;
import iptv.smarters.youtivi.models.WordModels;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CustomSortFragment extends androidx.fragment.app.m_2 implements View.OnClickListener {

    public RecyclerView recyclerView;
    public CategoryAdapter selection;
    public WordModels models;
    public  TextView headerText;
    public  Button  okButton, cancelButton;
    public  ImageView moveUpButton, moveDownButton, moveBottomButton ,moveTopButton;
    public  LinearLayout buttonLayout;
    public int savedOrder, selectedPosition = 0;
    public Context context;
    /**
     * sortedIds holds category ids in display order and starts empty from the constructor.
     */
    public  List sortedIds, categories;
    public PreferencesHelper prefsHelper;
    public SettingsCallback adapterCallback;

    public CustomSortFragment() {
        sortedIds = new ArrayList<>();
        models = new WordModels();
    }


    @Override
    public final void v(Bundle savedInstanceState) {
        super.v(savedInstanceState);
        R();
    }

    @Override
    public final View w(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_custom_sort_categories, container, false);

        headerText = view.findViewById(R.id.txt_header);
        recyclerView = view.findViewById(R.id.recyclerGroups);
        okButton = view.findViewById(R.id.btn_ok);
        cancelButton = view.findViewById(R.id.btn_cancel);

        moveTopButton = view.findViewById(R.id.btn_move_top);
        moveUpButton = view.findViewById(R.id.btn_move_up);
        moveDownButton = view.findViewById(R.id.btn_move_down);
        moveBottomButton = view.findViewById(R.id.btn_move_bottom);
        buttonLayout = view.findViewById(R.id.ly_action_buttons);

        moveTopButton.setOnClickListener(this);
        moveUpButton.setOnClickListener(this);
        moveDownButton.setOnClickListener(this);
        moveBottomButton.setOnClickListener(this);
        prefsHelper = new PreferencesHelper(context, 0);

        models = DeviceHelper.getWordModels(context);

        okButton.setText(models.getOk());
        cancelButton.setText(models.getCancel());

        buttonLayout.setVisibility(View.GONE);

        // savedOrder, read with default 0, is the selected index into this list, so a stored 3
        // marks the custom entry and a missing value marks the default entry.
        ArrayList options = new ArrayList<>();
        options.add(models.getStringDefault());
        options.add(models.getSort_a_z());
        options.add(models.getSort_z_a());
        options.add(models.getCustom());
        String header = models.getLiveCategorySort();
        savedOrder = prefsHelper.preferences.getInt("live_category_order", 0);

        headerText.setText(header);
        // This options adapter lives only in a local variable; the move branches of onClick read
        // and update selection instead.
        CategoryAdapter adapter = new CategoryAdapter(j(), options, savedOrder,
                new ItemSelectionHandler(1, this));
        recyclerView.setLayoutManager(new LinearLayoutManager(j()));
        recyclerView.setAdapter(adapter);
        recyclerView.smoothScrollToPosition(savedOrder);
        recyclerView.requestFocus();

        okButton.setOnClickListener(new CustomSortClickListener(this, 0));
        cancelButton.setOnClickListener(new CustomSortClickListener(this, 1));

        return view;
    }

    /**
     * Dispatches by view id. Each move branch reads the row from selection.selected and returns
     * when nothing is selected (-1) or the row is already at its target edge; otherwise it swaps
     * both lists, pushes categories back to the adapter and moves scroll and selection to the new
     * row.
     */
    @Override
    public final void onClick(View v) {
      if (v.getId() == R.id.btn_ok) {
          SharedPreferences.Editor editor = prefsHelper.preferences.edit();
          // prefsHelper.getKeySuffix() is appended to the key, so each suffix keeps its own saved
          // order, and sortedIds is stored as JSON through jsonConverter.
          editor.putString("live_custom_categories_ids" + prefsHelper.getKeySuffix(),
                  prefsHelper.jsonConverter.toJson(sortedIds));
          editor.apply();
          // The ids are read back from preferences rather than taken from sortedIds, then passed
          // to ProtectedCategories before adapterCallback.onChanged() runs.
          List ids = prefsHelper.getCustomCategoryIds();
          ProtectedCategories.update(context,ids);
          adapterCallback.onChanged();
          P(false, false);
      }
      else if (v.getId() == R.id.btn_cancel) {
          P(false, false);
      }
      else if (v.getId() == R.id.btn_move_top) {
          int from = selection.selected;
          if (from == -1 || from == 0) return;
          // Top swaps rather than shifts: with rows A,B,C,D and C selected the result is C,B,A,D,
          // so the old first row takes the vacated position.
          Collections.swap(sortedIds, from, 0);
          Collections.swap(categories, from, 0);
          selection.setCategoryNames(categories);
          recyclerView.scrollToPosition(0);
          selection.setSelectedPosition(0);
      }
      else if (v.getId() == R.id.btn_move_up) {
          int from = selection.selected;
          // from <= 0 covers both the no-selection case (-1) and the first row.
          if (from <= 0) return;
          Collections.swap(sortedIds, from, from - 1);
          Collections.swap(categories, from, from - 1);
          selection.setCategoryNames(categories);
          recyclerView.scrollToPosition(from-1);
          selection.setSelectedPosition(from-1);
      }
      else if (v.getId() == R.id.btn_move_down) {
          int from = selection.selected;
          // The upper guard keeps from + 1 in range; e.g. with 4 rows, row 3 returns at once and
          // row 2 swaps with row 3.
          if (from == -1 || from >= categories.size() - 1) return;
          Collections.swap(sortedIds, from, from + 1);
          Collections.swap(categories, from, from + 1);
          selection.setCategoryNames(categories);
          recyclerView.scrollToPosition(from+1);
          selection.setSelectedPosition(from+1);
      }
      else if (v.getId() == R.id.btn_move_bottom) {
          int from = selection.selected;
          if (from == -1 || from == categories.size() - 1) return;
          // Like top, this is a swap: A,B,C,D with B selected becomes A,D,C,B.
          Collections.swap(sortedIds, from, categories.size() - 1);
          Collections.swap(categories, from, categories.size() - 1);
          selection.setCategoryNames(categories);
          recyclerView.scrollToPosition(categories.size() - 1);
          selection.setSelectedPosition(categories.size() - 1);
      }
    }
}

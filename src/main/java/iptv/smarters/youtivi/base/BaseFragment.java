package iptv.smarters.youtivi.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import iptv.smarters.youtivi.pages.MainActivity;

/**
 * Base of the tab fragments. N, p, i, j, O and g are the short names of setArguments, isAdded,
 * getParentFragmentManager, requireContext, startActivity and requireActivity.
 */
public class BaseFragment extends Fragment {
    public MainActivity listener;
    public String fragmentTag;

    public final void N(Bundle args) {
        setArguments(args);
        fragmentTag = args.getString("tag");
    }

    public final boolean p() {
        return isAdded();
    }

    public final FragmentManager i() {
        return getParentFragmentManager();
    }

    public final Context j() {
        return requireContext();
    }

    public final void O(Intent intent) {
        startActivity(intent);
    }

    public final FragmentActivity g() {
        return requireActivity();
    }

    // A fragment that consumes a key-down event returns true
    public boolean handleKeyEvent(KeyEvent event) {
        return false;
    }

    // True while the fragment keeps DPAD_LEFT and DPAD_RIGHT for itself
    public boolean isNavigationLocked() {
        return false;
    }

    public void requestContentFocus() {
        View view = getView();
        if (view != null) view.requestFocus();
    }

    public void onDataReloaded() {}
}

/*
 * Common base of the tab fragments. It holds the host activity and a tag from the arguments, and
 * gives default hooks for keys, DPAD navigation, focus and data reloads, which subclasses
 * override.
 */
package iptv.smarters.youtivi.base;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.Fragment;

import iptv.smarters.youtivi.pages.MainActivity;

/** Base of the tab fragments; setArgumentsAndTag keeps the arguments' "tag" as fragmentTag. */
public class BaseFragment extends Fragment {
    public MainActivity listener;
    /**
     * Null unless setArgumentsAndTag was called with a "tag" argument.
     */
    public String fragmentTag;

    public final void setArgumentsAndTag(Bundle args) {
        setArguments(args);
        fragmentTag = args.getString("tag");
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
        // The default focuses the root view. getView is null before the view exists or after it is
        // destroyed, and then nothing happens.
        View view = getView();
        if (view != null) view.requestFocus();
    }

    public void onDataReloaded() {}
}

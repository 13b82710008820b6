/*
 * Two static helpers. One finishes a removal transaction with either commit style; the other
 * inflates a layout with the parent's context.
 */
package utils;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

/** Fragment transaction and inflation helpers shared by the screens and adapters. */
public final class FragmentTransactionUtils {

    // Removes an open fragment (a second click on a dialog's entry closes it) and commits
    public static void removeAndCommit(FragmentTransaction transaction, Fragment fragment, String tag, boolean allowStateLoss) {
        transaction.remove(fragment);
        // commitAllowingStateLoss still commits after the host has saved its state, where commit
        // would throw IllegalStateException.
        if (allowStateLoss) transaction.commitAllowingStateLoss();
        else transaction.commit();
    }

    public static View inflate(ViewGroup parent, int layout, ViewGroup root, boolean attach) {
        // root and attach go straight to the inflater, so a null root returns a detached view.
        return LayoutInflater.from(parent.getContext()).inflate(layout, root, attach);
    }
}

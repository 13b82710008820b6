package androidx.fragment.app;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for the minified DialogFragment the app extends (the real DialogFragment): v and w are
 * its onCreate and onCreateView hooks, R sets the untitled style, S shows, P dismisses; p0 is the
 * dialog, g/j/m the activity, context and resources.
 */
public class m_2 extends DialogFragment {
    public Dialog p0;

    public void v(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public View w(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    public final void R() {
        setStyle(STYLE_NO_TITLE, 0);
    }

    public final void S(FragmentManager manager, String tag) {
        show(manager, tag);
    }

    public final void P(boolean allowStateLoss, boolean fromOnDismiss) {
        // Both flags are ignored and dismiss() is always called, so the transaction never allows
        // state loss; DialogFragment offers dismissAllowingStateLoss for that case.
        dismiss();
    }

    public final FragmentActivity g() {
        return getActivity();
    }

    public final Context j() {
        return requireContext();
    }

    public final Resources m() {
        return getResources();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        v(savedInstanceState);
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        p0 = getDialog();
        return inflater;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return w(inflater, container);
    }
}

package a5;

import android.view.View;
import android.view.ViewGroup;

import utils.FragmentTransactionUtils;

/** The row inflation helper under its short name; utils.FragmentTransactionUtils does the work. */
public final class d_2 {
    public static View i(ViewGroup parent, int layout, ViewGroup root, boolean attach) {
        return FragmentTransactionUtils.inflate(parent, layout, root, attach);
    }
}

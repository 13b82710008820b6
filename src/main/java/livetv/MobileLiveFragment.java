/*
 * Live TV tab for phones, with two channel columns.
 */
package livetv;

/** The live TV tab on a phone: two channel columns. */
public final class MobileLiveFragment extends CategoryListFragment {
    public MobileLiveFragment() {
        super(2);
    }
}

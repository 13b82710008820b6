/*
 * Live TV tab for TVs, with four channel columns.
 */
package livetv;

/** The live TV tab on a TV: four channel columns, driven by the remote. */
public final class TvLiveFragment extends CategoryListFragment {
    public TvLiveFragment() {
        super(4);
    }
}

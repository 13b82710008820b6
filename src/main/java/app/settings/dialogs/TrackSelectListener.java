/*
 * Callback taking one int position; TrackListFragment stores one, given to it through newInstance.
 */
package app.settings.dialogs;

public interface TrackSelectListener {
    void onSelect(int pos);
}

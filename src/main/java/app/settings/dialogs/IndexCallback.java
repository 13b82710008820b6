/*
 * Callback that receives a chosen position as an int index.
 */
package app.settings.dialogs;

public interface IndexCallback {
    void onIndexSelected(int index);
}

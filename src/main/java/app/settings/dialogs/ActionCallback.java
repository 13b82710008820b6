/*
 * Callback interface with one hook for confirming and one for cancelling.
 */
package app.settings.dialogs;

public interface ActionCallback {
    void onConfirm();

    void onCancel();
}

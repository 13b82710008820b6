package app.settings.dialogs;

/**
 * ExitDialogFragment2 calls onDismiss every time its dialog is dismissed.
 */
public interface PlayerActionListener {
    void onConfirm();

    void onCancel();

    void onDismiss();
}

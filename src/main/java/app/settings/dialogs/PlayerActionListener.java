package app.settings.dialogs;

/**
 * ConfirmDialogFragment calls onDismiss every time its dialog is dismissed.
 */
public interface PlayerActionListener {
    void onConfirm();

    void onCancel();

    void onDismiss();
}

/*
 * AdapterItemCallback implements this and passes TRUE when a row is clicked.
 */
package app.settings.dialogs;

/**
 * Told of the colour swatch at position: clicked is FALSE when it only gains focus.
 */
public interface ColorPickerListener {
    void onColorPicked(int position, Boolean clicked);
}

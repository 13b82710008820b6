package listeners;

/**
 * The selection callback that dialogs hand to CategoryAdapter and OptionAdapter; same method as
 * SelectionListener.
 */
public interface ItemListener extends SelectionListener {
}

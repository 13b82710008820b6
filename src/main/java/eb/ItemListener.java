package eb;

/**
 * The selection callback that dialogs hand to CategoryAdapter and OptionAdapter; same method as
 * ta.SelectionListener.
 */
public interface ItemListener extends ta.SelectionListener {
}

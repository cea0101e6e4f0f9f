package app.adapters;

/**
 * Receives group row clicks from PickerAdapter2.
 */
public interface GroupSelectionListener {
}

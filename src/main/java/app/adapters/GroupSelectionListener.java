package app.adapters;

/**
 * Receives group row clicks from GroupOrMentionPickerAdapter.
 */
public interface GroupSelectionListener {
}

package app.adapters;

import app.ui.adapters.RowClickListener2;
import app.ui.cursor.ItemCallbacks;

/**
 * Callback surface passed to MessagesAdapter; adds no members of its own.
 */
public interface ConversationsHost extends ItemCallbacks, RowClickListener2 {
}

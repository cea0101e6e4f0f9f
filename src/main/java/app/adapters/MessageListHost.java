package app.adapters;

import app.ui.adapters.RowClickListener2;
import app.ui.cursor.ItemCallbacks;

/**
 * Callback surface passed to ConversationsAdapter; adds no members of its own.
 */
public interface MessageListHost extends ItemCallbacks, RowClickListener2 {
}

/*
 * Host callbacks that MessagesAdapter takes: item callbacks plus tail-row clicks, with no members
 * of its own.
 */
package app.adapters;

import app.ui.adapters.TailRowClickListener;
import app.ui.cursor.ItemCallbacks;

public interface ConversationsHost extends ItemCallbacks, TailRowClickListener {
}

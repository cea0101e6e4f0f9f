/*
 * Host callbacks that ConversationsAdapter takes: item callbacks plus tail-row clicks, adding no
 * members.
 */
package app.adapters;

import app.ui.adapters.TailRowClickListener;
import app.ui.cursor.ItemCallbacks;

public interface MessageListHost extends ItemCallbacks, TailRowClickListener {
}

package app.ui.cursor;

import app.ui.adapters.TailRowClickListener;

/**
 * Adds nothing to TailRowClickListener; TailCursorRecyclerAdapter passes it to createTailState.
 */
public interface ItemCallbacks extends TailRowClickListener {

}

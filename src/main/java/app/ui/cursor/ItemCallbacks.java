package app.ui.cursor;

import app.ui.adapters.RowClickListener2;

/**
 * Adds nothing to RowClickListener2; TailCursorRecyclerAdapter passes it to createTailState.
 */
public interface ItemCallbacks extends RowClickListener2 {

}

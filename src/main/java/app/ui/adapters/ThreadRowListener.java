/*
 * Joins item, tail-click and binder callbacks into one type with no members of its own.
 */
package app.ui.adapters;

import app.ui.cursor.ItemCallbacks;

public interface ThreadRowListener extends ItemCallbacks, TailRowClickListener, BinderFactory {
}

/*
 * Declares no members of its own, only extending ItemCallbacks.
 */
package app.adapters;

import app.ui.cursor.ItemCallbacks;

public interface RowCallbacks extends ItemCallbacks {
}

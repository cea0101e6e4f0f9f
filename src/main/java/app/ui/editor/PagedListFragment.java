/*
 * Adds no behaviour of its own and only narrows the adapter type to a cursor-backed adapter.
 */
package app.ui.editor;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.cursor.CursorRecyclerAdapter;

public abstract class PagedListFragment<RV extends RecyclerView, A extends CursorRecyclerAdapter> extends LoaderPanelFragment<RV, A> {
}

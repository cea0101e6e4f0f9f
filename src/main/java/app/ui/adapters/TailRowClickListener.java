package app.ui.adapters;

import android.view.View;

import app.feed.viewholder.TextItemViewHolder;

/**
 * Listener for an action on a view of a text item row.
 */
public interface TailRowClickListener {

    /**
     * Called with the view that was acted on and the holder of its row.
     */
    void onRowAction(View view, TextItemViewHolder holder);
}

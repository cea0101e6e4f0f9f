/*
 * Joins item, tail-click and binder callbacks, and adds setRowHolder, which UserRow's follow
 * button calls.
 */
package app.ui.adapters;

import app.feed.viewholder.UserFollowViewHolder;
import app.ui.cursor.ItemCallbacks;

public interface ThreadRowCallbacks extends ItemCallbacks, TailRowClickListener, BinderFactory {
    void setRowHolder(UserFollowViewHolder rowHolder);
}

package app.ui.adapters

import app.feed.viewholder.BaseUserViewHolder
import app.ui.cursor.ItemCallbacks

/**
 * Host of the user rows: told when a row's user is clicked, with the row's holder (it carries the
 * user id). It is also the rows' item callbacks (the tail row's action), which BaseUserAdapter
 * hands to TailCursorRecyclerAdapter.
 */
interface BinderFactory : ItemCallbacks {
    fun onUserClicked(holder: BaseUserViewHolder)
}

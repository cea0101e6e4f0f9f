package app.ui.adapters

import app.feed.viewholder.BaseUserViewHolder

/**
 * Host of the user rows: told when a row's user is clicked, with the row's holder (it carries the
 * user id).
 */
interface BinderFactory {
    fun onUserClicked(holder: BaseUserViewHolder)
}

/*
 * Forwards a row's long click to the long-click callback that mode 0 stores in computeItemWidth.
 */
package ui.useractivity

import android.view.View

class UserActivityLongClickListener(val delegate: UserActivityDelegate,
                                    val viewHolder: UserActivityViewHolder
) : View.OnLongClickListener {
    override fun onLongClick(view: View?): Boolean {
        @Suppress("UNCHECKED_CAST")
        (delegate.computeItemWidth as (UserActivityDataHolder) -> Unit).invoke(viewHolder.itemView.tag as UserActivityDataHolder)
        // Consumes the long click.
        return true
    }
}

/*
 * Forwards a thread header click to the owner delegate, passing the ThreadDataHolder stored in the
 * item view's tag.
 */
package app.threaddetail

import android.view.View
import app.presentation.thread.ThreadCardDelegateBase

class ThreadHeaderClickListener(val owner: ThreadCardDelegateBase, val viewHolder: ThreadStatusViewHolder, val action: Int) : View.OnClickListener {
   override fun onClick(view: View?) {
      when (action) {
         // Action 0 is an item click and any other value is a code click. A null callback is
         // skipped.
         0 -> owner.onItemClick?.invoke(viewHolder.itemView.tag as ThreadDataHolder)
         else -> owner.onCodeClick?.invoke(viewHolder.itemView.tag as ThreadDataHolder)
      }
   }
}

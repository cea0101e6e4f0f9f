/*
 * Routes a click on part of a deal thread card to one of the owner's callbacks, chosen by the
 * action number fixed at construction. Each callback receives the ThreadDataHolder cast from the
 * item view's tag.
 */
package app.threaddetail

import android.view.View

class ThreadHeaderMenuClickListener(val owner: DealThreadAdapterDelegate, val viewHolder: DealThreadViewHolder, val action: Int) : View.OnClickListener {
   override fun onClick(view: View?) {
      when (action) {
         0 -> owner.onTitleClick.invoke(viewHolder.itemView.tag as ThreadDataHolder)
         1 -> owner.onImageClick.invoke(viewHolder.itemView.tag as ThreadDataHolder)
         2 -> owner.onMerchantClick.invoke(viewHolder.itemView.tag as ThreadDataHolder)
         // Opens the deal first and then reports the tracked open. The tag is read and cast again
         // for each call.
         3 -> {
            owner.onOpenDealClick.invoke(viewHolder.itemView.tag as ThreadDataHolder)
            owner.onOpenDealTracked.invoke(viewHolder.itemView.tag as ThreadDataHolder)
         }

         // Any value not matched, such as 5 or -1, goes to the author callback.
         4 -> owner.onShareClick.invoke(viewHolder.itemView.tag as ThreadDataHolder)
         else -> owner.onAuthorClick.invoke(viewHolder.itemView.tag as ThreadDataHolder)
      }
   }
}

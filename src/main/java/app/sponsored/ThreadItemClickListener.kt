/*
 * Click listener that maps its view_holder_id code to one of the SponsoredDealDelegate callbacks.
 * It reads the sponsored or thread data holder from the tags that the delegate's bind stored on
 * the item view. Only code 2 fires two callbacks: the sponsored deal click followed by the deal
 * action.
 */
package app.sponsored

import android.view.View
import app.thread.display.DataHolder
import app.thread.display.ThreadInfo
import app.ui.holder.ThreadViewHolder
import com.tippingcanoe.hukd.R

class ThreadItemClickListener(
    val widget: SponsoredDealDelegate,
    val viewHolder: ThreadViewHolder,
    val view_holder_id: Int,
) : View.OnClickListener {

    override fun onClick(view: View?) {
        // Codes 0 and 1 cast the thread tag to ThreadInfo and codes 3 to 5 cast it to DataHolder,
        // so the tag must be of the type the code expects or the cast throws.
        when (view_holder_id) {
            0 -> {
                //thread click
                val dataHolder = viewHolder.itemView.getTag(R.id.view_tag_thread_data_holder) as ThreadInfo
                widget.onThreadClick(dataHolder)
            }

            1 -> {
                //thread action
                val dataHolder = viewHolder.itemView.getTag(R.id.view_tag_thread_data_holder) as ThreadInfo
                widget.onThreadAction(dataHolder)
            }

            2 -> {
                val itemView = viewHolder.itemView
                val dataHolder = itemView.getTag(R.id.view_tag_sponsored_data_holder) as SponsoredDataHolder
                widget.onSponsoredDealClick(dataHolder)
                //deal action
                val dataHolder1 = itemView.getTag(R.id.view_tag_thread_data_holder) as DataHolder
                widget.onDealAction(dataHolder1)
            }

            3 -> {
                //voucher click
                val dataHolder = viewHolder.itemView.getTag(R.id.view_tag_thread_data_holder) as DataHolder
                widget.onVoucherClick(dataHolder)
            }

            4 -> {
                //voucher action
                val dataHolder = viewHolder.itemView.getTag(R.id.view_tag_thread_data_holder) as DataHolder
                widget.onVoucherAction(dataHolder)
            }

            5 -> {
                //deal click
                val dataHolder = viewHolder.itemView.getTag(R.id.view_tag_thread_data_holder) as DataHolder
                widget.onDealClick(dataHolder)
            }

            else -> {
                //expired click
                val dataHolder = viewHolder.itemView.getTag(R.id.view_tag_sponsored_data_holder) as SponsoredDataHolder
                // Any code outside 0 to 5 reaches the expired callback, for example 6 from the
                // snapshot more button.
                widget.onExpiredClick(dataHolder)
            }
        }
    }
}

/*
 * Routes a click on a deal metadata row to one of three callbacks on its DealMetadataItem, picked
 * by actionType fixed at construction. Each branch reads the ThreadKey from the holder's itemView
 * tag rather than from the clicked view, so the tag must already hold a ThreadKey when the tap
 * arrives; any other tag makes the cast throw.
 */
package app.adapter.delegates

import android.view.View
import app.threaddetail.ThreadKey
import androidx.recyclerview.widget.RecyclerView.ViewHolder

class DealMetadataClickListener(
    @JvmField val owner: DealMetadataItem,
    @JvmField val holder: DealMetadataViewHolder,
    @JvmField val actionType: Int
) :
    View.OnClickListener {
    override fun onClick(view: View) {
        val itemView: View
        // 0 calls onItemClick with the key alone, 1 calls onAboutClick with the context and key,
        // and every other value, such as 2 or -1, calls onFaqClick.
        when (this.actionType) {
            0 -> {
                val dealMetadataItem = owner
                val dealMetadataViewHolder: ViewHolder = holder
                itemView = dealMetadataViewHolder.itemView
                val tag = itemView.tag
                dealMetadataItem.onItemClick.invoke(tag as ThreadKey)
            }

            1 -> {
                val dealMetadataItem = owner
                val dealMetadataViewHolder: ViewHolder = holder
                itemView = dealMetadataViewHolder.itemView
                val context = itemView.context
                val tag = itemView.tag
                dealMetadataItem.onAboutClick.invoke(context, tag as ThreadKey)
            }

            else -> {
                val dealMetadataItem = owner
                val dealMetadataViewHolder: ViewHolder = holder
                itemView = dealMetadataViewHolder.itemView
                val context = itemView.context
                val tag = itemView.tag
                dealMetadataItem.onFaqClick.invoke(context, tag as ThreadKey)
            }
        }
    }
}

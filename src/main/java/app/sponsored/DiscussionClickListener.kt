package app.sponsored

import android.view.View
import app.thread.display.ThreadInfo
import app.ui.holder.DiscussionViewHolder
import com.tippingcanoe.hukd.R

class DiscussionClickListener(
    val binderDiscuss: SponsoredDiscussionCardDelegate,
    val tugboat: DiscussionViewHolder,
    val tcId: Int,
) : View.OnClickListener {

    /**
     * Every branch first reports the sponsored item, then runs the action picked by the id given
     * when the listener was attached.
     */
    override fun onClick(v: View?) {
        when (this.tcId) {
            0 -> {
                val capture = tugboat.itemView
                val speedUp = capture.getTag(R.id.view_tag_sponsored_data_holder) as SponsoredDataHolder
                binderDiscuss.onInformationClick(speedUp)
                val takeOff = capture.getTag(R.id.view_tag_thread_data_holder) as ThreadInfo
                binderDiscuss.onThreadClick(takeOff)
            }

            1 -> {
                val capture = tugboat.itemView
                val speedUp = capture.getTag(R.id.view_tag_sponsored_data_holder) as SponsoredDataHolder
                binderDiscuss.onInformationClick(speedUp)
                val takeOff = capture.getTag(R.id.view_tag_thread_data_holder) as ThreadInfo
                binderDiscuss.onDetailsClick(takeOff)
            }

            2 -> {
                val capture = tugboat.itemView
                val speedUp = capture.getTag(R.id.view_tag_sponsored_data_holder) as SponsoredDataHolder
                binderDiscuss.onInformationClick(speedUp)
                // Here the thread tag must be a discussion holder; any other thread type makes the
                // cast throw.
                val takeOff = capture.getTag(R.id.view_tag_thread_data_holder) as ThreadInfo
                binderDiscuss.onHideClick(takeOff)
            }

            else -> {
                val capture = tugboat.itemView
                val speedUp = capture.getTag(R.id.view_tag_sponsored_data_holder) as SponsoredDataHolder
                binderDiscuss.onInformationClick(speedUp)
                // The expand action gets the sponsored holder, not the thread holder.
                val takeOff = capture.getTag(R.id.view_tag_sponsored_data_holder) as SponsoredDataHolder
                binderDiscuss.onExpandClick(takeOff)
            }
        }
    }

}

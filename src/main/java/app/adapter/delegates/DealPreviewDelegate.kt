/*
 * Renders reply-list thread previews for either deals or discussions. Which one is fixed by the
 * constructor that runs: each constructor hands its layout and binder to ReplyPreviewDelegate and
 * records previewType. Both createViewHolder and bind switch on that flag, so the holder built
 * always matches the cast made in bind.
 */
package app.adapter.delegates

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.threaddetail.ReplyPreviewDelegate
import app.threaddetail.ReplyPreviewDisplayModel
import app.form2.bindText
import com.tippingcanoe.hukd.R

/**
 *  Renders a thread preview row for deal or discussion replies.
 */
abstract class DealPreviewDelegate : ReplyPreviewDelegate<ReplyPreviewDisplayModel, RecyclerView.ViewHolder> {

    /**
     * Set only by the constructors, to 0 for deals or 1 for discussions; 0 picks the deal holder,
     * and any other value takes the discussion branch.
     */
    val previewType: Int
    val binder: ThreadPreviewBinder

    constructor(binder: DealThreadPreviewBinder) :
        super(R.layout.row_deal_reply_list_thread_preview, binder) {
        previewType = 0
        this.binder = binder
    }

    constructor(binder: DiscussionThreadPreviewBinder) :
        super(R.layout.row_discussion_feedback_reply_list_thread_preview, binder) {
        previewType = 1
        this.binder = binder
    }

    final override fun createViewHolder(view: View): RecyclerView.ViewHolder {
        return when (previewType) {
            0 -> DealReplyPreviewViewHolder(view, DealThreadPreviewViews(view))
            else -> DiscussionReplyPreviewViewHolder(view, DiscussionThreadPreviewViews(view))
        }
    }

    /**
     * The item's thread goes to bindThreadPreview with the holder's views, then the title fills
     * the header; the two branches differ only in the holder cast.
     */
    final override fun bind(holder: RecyclerView.ViewHolder, item: ReplyPreviewDisplayModel) {
        when (previewType) {
            0 -> {
                val previewHolder = holder as DealReplyPreviewViewHolder
                (listener as ThreadPreviewBinder).bindThreadPreview(previewHolder.views, item.thread)
                previewHolder.headerText.bindText(item.title)
            }
            else -> {
                val previewHolder = holder as DiscussionReplyPreviewViewHolder
                (listener as ThreadPreviewBinder).bindThreadPreview(previewHolder.views, item.thread)
                previewHolder.headerText.bindText(item.title)
            }
        }
    }
}

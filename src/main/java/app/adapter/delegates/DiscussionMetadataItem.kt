package app.adapter.delegates

import android.view.View
import app.banner2.ThreadDetailAdapterDelegate
import app.form2.bindText
import app.home.DateFormatter
import app.image.ImageLoader
import app.adapter.delegates.ThreadMetaDataClickListener
import app.threaddetail.Discussion
import com.tippingcanoe.hukd.R
import com.tippingcanoe.hukd.R.id as ViewIds

class DiscussionMetadataItem(
    imageLoader: ImageLoader,
    dateFormatter: DateFormatter,
    val onItemClick: ClickHandler,
) : ThreadDetailAdapterDelegate<DiscussionMetadataViewHolder, Discussion>(imageLoader, dateFormatter, R.layout.row_discussion_thread_metadata) {

    override fun createViewHolder(view: View): DiscussionMetadataViewHolder = DiscussionMetadataViewHolder(view)

    override fun getViewType(): Int = ViewIds.view_type_metadata_discussion

    override fun bindMetadata(viewHolder: DiscussionMetadataViewHolder, displayModel: Discussion) {
        super.bindMetadata(viewHolder, displayModel)
        viewHolder.itemView.tag = displayModel.discussion
        viewHolder.groupCount.bindText(displayModel.groupCount)
    }

    override fun onViewHolderCreated(viewHolder: DiscussionMetadataViewHolder) {
        viewHolder.groupCountContainer.setOnClickListener(
            ThreadMetaDataClickListener(
                19,
                this,
                viewHolder
            )
        )
    }
}

package app.adapter.delegates

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.banner2.ThreadDetailAdapterDelegate
import app.form2.bindText
import app.home.DateFormatter
import app.image.ImageLoader
import app.adapter.delegates.ThreadMetaDataClickListener
import app.threaddetail.Discussion
import app.threaddetail.ThreadDetailState
import com.tippingcanoe.hukd.R

class DiscussionMetadataItem(
    imageLoader: ImageLoader,
    dateFormatter: DateFormatter,
    val onItemClick: ClickHandler,
) : ThreadDetailAdapterDelegate(imageLoader, dateFormatter, R.layout.row_discussion_thread_metadata) {

    override fun createViewHolder(view: View): DiscussionMetadataViewHolder = DiscussionMetadataViewHolder(view)

    override fun getItemViewType(): Int = R.id.view_type_metadata_discussion

    override fun bindVoucherTitle(viewHolder: ThreadViewHolder, displayModel: ThreadDetailState) {
        super.bindVoucherTitle(viewHolder, displayModel)
        viewHolder as DiscussionMetadataViewHolder
        displayModel as Discussion
        viewHolder.itemView.tag = displayModel.dataHolder
        viewHolder.groupCount.bindText(displayModel.groupCount)
    }

    override fun onViewHolderCreated(viewHolder: RecyclerView.ViewHolder) {
        viewHolder as DiscussionMetadataViewHolder
        viewHolder.groupCountContainer.setOnClickListener(
            ThreadMetaDataClickListener(
                19,
                this,
                viewHolder
            )
        )
    }
}

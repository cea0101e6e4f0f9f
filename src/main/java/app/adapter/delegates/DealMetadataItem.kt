package app.adapter.delegates

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.banner2.ThreadDetailAdapterDelegate
import app.form2.bindText
import app.home.DateFormatter
import app.image.ImageLoader
import app.threaddetail.DealOrVoucher
import app.threaddetail.ThreadDetailState
import com.tippingcanoe.hukd.R

class DealMetadataItem(
    imageLoader: ImageLoader,
    dateFormatter: DateFormatter,
    val onItemClick: ClickHandler,
    val onAboutClick: ClickHandler,
    val onFaqClick: ClickHandler
) : ThreadDetailAdapterDelegate(imageLoader, dateFormatter, R.layout.row_deal_thread_metadata) {

    override fun createViewHolder(view: View): DealMetadataViewHolder = DealMetadataViewHolder(view)

    override fun getItemViewType(): Int = R.id.view_type_metadata_deal_or_voucher

    override fun bindVoucherTitle(viewHolder: ThreadViewHolder, displayModel: ThreadDetailState) {
        super.bindVoucherTitle(viewHolder, displayModel)
        viewHolder as DealMetadataViewHolder
        displayModel as DealOrVoucher

        viewHolder.itemView.tag = displayModel.dataHolder
        viewHolder.groupCount.bindText(displayModel.groupCount)

        viewHolder.moneyMessage.bindText(displayModel.moneyMessage)
    }

    override fun onViewHolderCreated(viewHolder: RecyclerView.ViewHolder) {
        viewHolder as DealMetadataViewHolder
        viewHolder.groupCountContainer.setOnClickListener(
            DealMetadataClickListener(
                this,
                viewHolder,
                0
            )
        )

        viewHolder.aboutUsButton.setOnClickListener(
            DealMetadataClickListener(this, viewHolder, 1)
        )

        viewHolder.faqButton.setOnClickListener(
            DealMetadataClickListener(this, viewHolder, 2)
        )
    }
}

package app.sellezo

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.form2.bindText
import app.image.ImageLoader
import app.ui.viewholder.ItemDelegate
import com.tippingcanoe.hukd.R
import emptystate.FooterTimed
import exploration.ExplorationType

/**
 * A group row of the group list (GroupDisplayModel in GroupViewHolder): the group's image, name and thread count. A tap
 * hands the row's DataHolder, the row's context and the list's [section] to [onClick].
 */
internal class GroupAdapterDelegate(
    private val imageLoader: ImageLoader,
    private val section: ExplorationType,
    private val onClick: (DataHolder, Context, ExplorationType) -> Unit,
) : ItemDelegate(R.layout.item_group) {

    override fun getItemViewType(): Int = R.id.adapter_delegate_view_type_group

    override fun createViewHolder(view: View): RecyclerView.ViewHolder = GroupViewHolder(view)

    override fun onViewHolderCreated(viewHolder: RecyclerView.ViewHolder) {
        viewHolder.itemView.setOnClickListener { view -> onClick(view.tag as DataHolder, view.context, section) }
    }

    override fun bind(viewHolder: RecyclerView.ViewHolder, displayModel: FooterTimed) {
        viewHolder as GroupViewHolder
        displayModel as GroupDisplayModel
        viewHolder.itemView.tag = displayModel.dataHolder
        imageLoader.load(viewHolder.image, displayModel.image)
        viewHolder.name.bindText(displayModel.name)
        viewHolder.threadCount.bindText(displayModel.threadCount)
    }
}

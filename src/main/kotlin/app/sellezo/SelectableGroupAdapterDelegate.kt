package app.sellezo

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.form2.bindText
import app.image.ImageLoader
import app.ui.viewholder.ItemDelegate
import com.tippingcanoe.hukd.R
import emptystate.FooterTimed

/**
 * A group row of the group filter sheet (SelectableGroupModel in GroupPickedViewHolder), as the first commit's
 * SelleZoDelegate binds its kind 0: the group's image, name and thread count, and the picked mark on the selected row.
 * A tap hands the row's SelectableGroupDataHolder to [onGroupClicked]. (SelleZoDelegate itself, an R8 merge of six delegates of
 * other screens, stays out of the build.)
 */
internal class SelectableGroupAdapterDelegate(
    private val imageLoader: ImageLoader,
    private val onGroupClicked: (SelectableGroupDataHolder) -> Unit,
) : ItemDelegate(R.layout.item_selectable_group) {

    override fun getItemViewType(): Int = R.id.adapter_delegate_view_type_selectable_group

    override fun createViewHolder(view: View): RecyclerView.ViewHolder = GroupPickedViewHolder(view)

    override fun onViewHolderCreated(viewHolder: RecyclerView.ViewHolder) {
        viewHolder.itemView.setOnClickListener { view -> onGroupClicked(view.tag as SelectableGroupDataHolder) }
    }

    override fun bind(viewHolder: RecyclerView.ViewHolder, displayModel: FooterTimed) {
        viewHolder as GroupPickedViewHolder
        displayModel as SelectableGroupModel
        viewHolder.itemView.tag = displayModel.dataHolder
        imageLoader.load(viewHolder.image, displayModel.image)
        viewHolder.name.bindText(displayModel.name)
        viewHolder.threadCount.bindText(displayModel.threadCount)
        viewHolder.picked.visibility = if (displayModel.selected) View.VISIBLE else View.GONE
    }
}

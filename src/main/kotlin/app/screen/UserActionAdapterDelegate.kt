package app.screen

import android.content.Context
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.appcompat.view.ContextThemeWrapper
import androidx.recyclerview.widget.RecyclerView
import app.home.DateFormatter
import app.image.ImageLoader
import app.ui.text.bindFormattedText
import app.ui.viewholder.ItemDelegate
import com.tippingcanoe.hukd.R

/**
 * The base of the actions list's rows (PepperActionAdapterDelegate, PepperGenericActionAdapterDelegate):
 * ui.threadpreview.ThreadPreviewDelegate's mode 1, a class R8 merged with the thread preview cards (its mode 0).
 * Inflated under Theme_Pepper; a tap on a row runs [onClickListener] with the row's data, and each bind runs
 * [onLongClickListener] with it (the row shown).
 */
abstract class UserActionAdapterDelegate(
    @LayoutRes layoutId: Int,
    private val imageLoader: ImageLoader,
    private val dateFormatter: DateFormatter,
    private val onClickListener: (DataHolder) -> Unit,
    private val onLongClickListener: (DataHolder) -> Unit,
) : ItemDelegate(layoutId) {

    override fun createContext(parent: ViewGroup): Context = ContextThemeWrapper(parent.context, R.style.Theme_Pepper)

    /** The row's data rides in the view's tag, refreshed on each bind and read at tap time. */
    override fun onViewHolderCreated(viewHolder: RecyclerView.ViewHolder) {
        viewHolder.itemView.setOnClickListener { onClickListener(it.tag as DataHolder) }
    }

    /** The parts every action row shows: clickability, image and date; then tells of the shown row. */
    fun bindPreview(holder: TextImageViewHolder, displayModel: UserActionDisplayModel) {
        holder.itemView.isClickable = displayModel.isClickable
        holder.itemView.tag = displayModel.dataHolder
        imageLoader.load(holder.imageView, displayModel.actionImage)
        holder.titleView.bindFormattedText(dateFormatter, displayModel.date)
        onLongClickListener(displayModel.dataHolder)
    }
}

package app.adapter.delegates

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.form2.TextBinder
import app.functions.OnItemClicked
import app.image.ImageLoader
import app.presentation.thread.ThreadClickListener
import androidx.recyclerview.widget.RecyclerView.ViewHolder as CommentViewHolder
import app.sponsored.ItemPresentation
import androidx.appcompat.view.ContextThemeWrapper as ThemeOverlayContext
import app.ui.viewholder.ItemDelegate
import com.tippingcanoe.hukd.R

/**
 * Base for row delegates whose view holders are ThreadViewState; casts here fail at runtime if the
 * inflated holder is any other type.
 */
abstract class BaseDisplayAdapter(
    layoutId: Int,
    callback: OnItemClicked?,
    val onItemClick: OnItemClicked?,
    val imageLoader: ImageLoader
) : ItemDelegate(layoutId) {

    /**
     * Applied to every holder created afterwards; changing it does not resize holders already
     * inflated.
     */
    var itemWidth = ViewGroup.LayoutParams.MATCH_PARENT

    val layoutListener = ClickListenerFactory(this, 5)

    override fun createContext(parent: ViewGroup): Context {
        return ThemeOverlayContext(parent.context, R.style.Theme_Pepper)
    }

    final override fun onCreateViewHolder(parent: RecyclerView): CommentViewHolder {
        val viewHolder = (inflateViewHolder(parent, false) as ThreadViewState)
        // Width is set once at creation, so all rows from this delegate share itemWidth.
        viewHolder.itemView.layoutParams.width = itemWidth
        return viewHolder
    }

    final override fun onViewHolderCreated(viewHolder: CommentViewHolder) {
        (viewHolder as ThreadViewState).itemView.let {
            // With no click callback the row gets no listener and stays non-clickable.
            if (onItemClick != null) {
                it.setOnClickListener(ThreadClickListener(23, onItemClick, it))
            }
        }
    }

    open fun bindDisplayModel(
        viewHolder: ThreadViewState,
        displayModel: ItemPresentation
    ) {
        val itemView = viewHolder.itemView
        // The tag carries the model so the shared click listener can read it on click.
        itemView.tag = displayModel.tag
        TextBinder.bindText(viewHolder.textView, displayModel.label, 0, ClickListenerFactory(displayModel, 4), 2)
        imageLoader.load(viewHolder.imageView, displayModel.image)
    }
}

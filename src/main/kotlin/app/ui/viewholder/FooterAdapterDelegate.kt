package app.ui.viewholder

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.annotation.AttrRes
import androidx.appcompat.view.ContextThemeWrapper
import androidx.recyclerview.widget.RecyclerView
import app.common.navigation.ThemeColors
import app.display.ClickAction
import app.form2.TextBinder
import app.gallery.setViewState
import com.tippingcanoe.hukd.R
import emptystate.FooterTimed
import emptystate.SkeletonState

/**
 * The list footer row (loading, end of list, error with retry): the footer kind (0) of the R8-merged
 * [MultiTypeDelegate], whose other kinds are thread detail's refresh row and disclaimer. Inflated under
 * the Theme_Pepper overlay; a tap runs [onRetry]; [backgroundColor] (a theme attribute) tints the row.
 */
class FooterAdapterDelegate(
    private val onRetry: ClickAction?,
    @AttrRes private val backgroundColor: Int?,
) : ItemDelegate(R.layout.item_footer) {

    override fun createViewHolder(view: View): RecyclerView.ViewHolder = FooterViewHolder(view)

    override fun getItemViewType(): Int = R.id.adapter_delegate_view_type_footer

    override fun createContext(parent: ViewGroup): Context = ContextThemeWrapper(parent.context, R.style.Theme_Pepper)

    override fun bind(viewHolder: RecyclerView.ViewHolder, displayModel: FooterTimed) {
        viewHolder as FooterViewHolder
        displayModel as SkeletonState
        viewHolder.itemView.setViewState(displayModel.style)
        TextBinder.bindText(viewHolder.footerText, displayModel.text)
    }

    override fun onViewHolderCreated(viewHolder: RecyclerView.ViewHolder) {
        val itemView = viewHolder.itemView
        backgroundColor?.let {
            itemView.setBackgroundColor(ThemeColors.resolve(itemView.context, it))
            // On the coloured background (colorPrimaryDark) the text is drawn in colorOnPrimary.
            (viewHolder as FooterViewHolder).footerText.setTextColor(ThemeColors.resolve(itemView.context, R.attr.colorOnPrimary))
        }
        itemView.setOnClickListener { onRetry?.invoke() }
    }
}

/** ThreadListFragment's footer row factory (its androidx.credentials.playservices.a_2 field): no background tint. */
class FooterAdapterDelegateFactory {
    fun create(onRetry: ClickAction): ItemDelegate = FooterAdapterDelegate(onRetry, null)
}

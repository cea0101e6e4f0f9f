/*
 * Adapts price comparison content to a list in one of two modes, fixed by the constructor used:
 * product rows or an empty-state view. The first constructor stores a click listener and the
 * second stores a theme attribute id, both in the same untyped field. Every override branches on
 * the mode to choose the view type, view holder, context, binding and setup. For products, bind
 * stores the DataHolder in the item view's tag, so the listener set in onViewHolderCreated can
 * read it back on click.
 */
package pricecomparison.ui

import android.content.Context
import android.view.View
import android.view.ViewGroup
import app.ui.viewholder.DetailViewHolder
import app.ui.viewholder.ItemDelegate
import com.tippingcanoe.hukd.R
import emptystate.BaseState
import emptystate.FooterTimed
import app.image.ImageLoader
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import app.form2.TextBinder
import androidx.appcompat.view.ContextThemeWrapper
import app.common.navigation.ThemeColors

private const val ITEM_VIEW_TYPE = 0
private const val ITEM_EMPTY_VIEW_TYPE = 1

class PriceComparisonDelegate : ItemDelegate {
    private val viewType: Int
    private val imageLoader: ImageLoader
    private val isTablet: Boolean
    /**
     * Holds the click listener in product mode and a theme attribute id in empty mode, and each
     * mode casts it back to its own type.
     */
    private val backgroundColor: Any?

    constructor(
        imageLoader: ImageLoader,
        isTablet: Boolean,
        threadClickListener: ((DataHolder) -> Unit)?,
    ) : super(R.layout.item_price_comparison_product) {
        viewType = ITEM_VIEW_TYPE
        this.imageLoader = imageLoader
        this.isTablet = isTablet
        this.backgroundColor = threadClickListener
    }

    constructor(
        imageLoader: ImageLoader,
        isTablet: Boolean,
        themeOverlayResId: Int?,
    ) : super(R.layout.item_empty_view) {
        viewType = ITEM_EMPTY_VIEW_TYPE
        this.imageLoader = imageLoader
        this.isTablet = isTablet
        this.backgroundColor = themeOverlayResId
    }

    /**
     * Each mode maps to its own adapter view type id, and an unknown mode falls back to the empty
     * type.
     */
    override fun getItemViewType(): Int =
            when (viewType) {
                ITEM_VIEW_TYPE -> R.id.adapter_delegate_view_type_price_comparison_product
                ITEM_EMPTY_VIEW_TYPE -> R.id.adapter_delegate_view_type_empty
                else -> R.id.adapter_delegate_view_type_empty
            }

    override fun createViewHolder(inflatedView: View): ViewHolder =
        when (viewType) {
            ITEM_VIEW_TYPE -> ProductViewHolder(inflatedView)
            ITEM_EMPTY_VIEW_TYPE -> DetailViewHolder(inflatedView)
            else -> DetailViewHolder(inflatedView)
        }

    override fun createContext(parent: ViewGroup): Context =
        when (viewType) {
            // Only the empty view is inflated with Theme_Pepper, so its theme attributes resolve
            // against that theme.
            ITEM_EMPTY_VIEW_TYPE -> ContextThemeWrapper(parent.context, R.style.Theme_Pepper)
            else -> super.createContext(parent)
        }

    override fun bind(
        viewHolder: ViewHolder,
        displayModel: FooterTimed,
    ) {
        when (viewType) {
            ITEM_VIEW_TYPE -> {
                // These casts throw if the adapter hands this delegate a holder or a model that
                // belongs to the other mode.
                viewHolder as ProductViewHolder
                displayModel as PriceComparisonProductDisplayModel

                viewHolder.itemView.tag = displayModel.dataHolder
                // Tablets load the tablet image, and other devices load the smartphone image.
                val imageUri =
                    if (isTablet) {
                        displayModel.tabletImageUri
                    } else {
                        displayModel.smartphoneImageUri
                    }

                imageLoader.load(viewHolder.productImage, imageUri)

                TextBinder.bindText(viewHolder.productLine1, displayModel.text1)
                TextBinder.bindText(viewHolder.productLine2, displayModel.text2)
                TextBinder.bindText(viewHolder.productLine3, displayModel.text3, 0)
            }
            ITEM_EMPTY_VIEW_TYPE -> {
                viewHolder as DetailViewHolder
                displayModel as BaseState

                viewHolder.helper.bind(displayModel, imageLoader)
            }
        }
    }

    override fun onViewHolderCreated(viewHolder: ViewHolder) {
        when (viewType) {
            ITEM_VIEW_TYPE -> {
                viewHolder as ProductViewHolder
                // The listener is set once per holder and reads the tag at click time, so it acts
                // on whichever item was bound last. A missing tag or a missing listener does
                // nothing.
                viewHolder.itemView.setOnClickListener {
                    // The bound data holder is kept in the item view's tag
                    (viewHolder.itemView.tag as? DataHolder)?.let { dataHolder ->
                        (backgroundColor as? (DataHolder) -> Unit)?.invoke(dataHolder)
                    }
                }
            }
            ITEM_EMPTY_VIEW_TYPE -> {
                viewHolder as DetailViewHolder
                val view = viewHolder.itemView
                (backgroundColor as Int?)?.let {
                    view.setBackgroundColor(ThemeColors.resolve(view.context, it))
                    // On the coloured background (colorPrimaryDark) the title and subtitle are drawn in colorOnPrimary.
                    viewHolder.helper.titleView.setTextColor(ThemeColors.resolve(view.context, R.attr.colorOnPrimary))
                    viewHolder.helper.subtitleView.setTextColor(ThemeColors.resolve(view.context, R.attr.colorOnPrimary))
                }
                // On tablets the empty view fills its parent, and on phones it wraps its content.
                view.layoutParams.height =
                    if (isTablet) ViewGroup.LayoutParams.MATCH_PARENT else ViewGroup.LayoutParams.WRAP_CONTENT
            }
        }
    }
}

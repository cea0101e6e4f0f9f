/*
 * Renders and wires clicks for two row kinds, chosen once by which public constructor is used: a
 * drawer entry (flag 0) or a show-more row (flag 1). The flag picks the layout, the holder built
 * in createViewHolder, the view type id, the bind path and the click path. bind stores a key in
 * itemView.tag, and the listener installed once in onViewHolderCreated reads that tag at click
 * time. A recycled holder therefore reports the row it last bound, not the one it was created for.
 */
package app.drawer

import android.view.View
import androidx.core.content.ContextCompat
import app.display.ImageResource
import emptystate.FooterTimed
import app.common.navigation.ThemeColors
import app.threaddetail.ThreadShowMoreModel
import app.form2.bindText
import app.ui.viewholder.ItemDelegate
import app.adapter.delegates.ShowMoreViewHolder
import com.tippingcanoe.hukd.R
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import kotlin.reflect.KFunction1

/**
 * The handler is kept with an erased type. Each public constructor fixes the handler's real
 * parameter type together with the flag, and the unchecked casts in onViewHolderCreated rely on
 * that pairing.
 */
class DrawerItemDelegate private constructor(
        private val clickHandler: Function1<*, Unit>,
        layoutResId: Int,
        private val viewType: Int
) : ItemDelegate(layoutResId) {
    /**
     * A reference to a function taking NavigationDrawerItemType, such as ::onItemClick, only fits
     * this constructor, so it gets the drawer-entry layout and flag 0.
     */
    constructor(clickHandler: KFunction1<NavigationDrawerItemType, Unit>) : this(clickHandler, R.layout.drawer_list_item, 0)

    constructor(clickHandler: (Any?) -> Unit) : this(clickHandler, R.layout.row_show_more, 1)

    override fun createViewHolder(view: View): ViewHolder = when (viewType) {
        0 -> DrawerItemViewHolder(view)
        else -> ShowMoreViewHolder(view)
    }

    override fun getItemViewType(): Int = when (viewType) {
        0 -> R.id.adapter_delegate_view_type_navigation_drawer_item
        else -> R.id.view_type_thread_show_more
    }

    override fun bind(item: ViewHolder, model: FooterTimed) = when (viewType) {
        0 -> {
            item as DrawerItemViewHolder
            model as Item

            with(item.itemView) {
                tag = model.type
                val itemContext = context

                with(item.title) {
                    bindText(model.title)

                    val pastille = if (model.showPastille)
                        R.drawable.drawer_pastille.let { ContextCompat.getDrawable(itemContext, it) }
                    else
                        null

                    // Only ImageResource images are drawn, tinted with the theme's
                    // colorControlNormal; a null image or any other ImageModel kind leaves the
                    // start slot empty, while the pastille takes the end slot.
                    val image = model.image?.let { (it as? ImageResource)?.resId?.let { resId -> ContextCompat.getDrawable(itemContext, resId)?.apply { setTint(ThemeColors.resolve(itemContext, R.attr.colorControlNormal)) } } }
                    setCompoundDrawablesRelativeWithIntrinsicBounds(image, null, pastille, null)
                }
            }
        }

        else -> {
            item as ShowMoreViewHolder
            model as ThreadShowMoreModel

            with(item.itemView) {
                // This id is what the show-more handler receives on click.
                tag = model.id
                with(item.showMoreButton) {
                    bindText(model.showMoreText)
                }
            }
        }
    }

    override fun onViewHolderCreated(item: ViewHolder) = when (viewType) {
        0 -> {
            item as DrawerItemViewHolder
            with(item.itemView) {
                setOnClickListener {
                    @Suppress("UNCHECKED_CAST")
                    (clickHandler as (NavigationDrawerItemType) -> Unit).invoke(item.itemView.tag as NavigationDrawerItemType)
                }
            }
        }

        else -> {
            item as ShowMoreViewHolder
            with(item.itemView) {
                with(item.showMoreButton) {
                    setOnClickListener {
                        @Suppress("UNCHECKED_CAST")
                        (clickHandler as (Any?) -> Unit).invoke(item.itemView.tag)
                    }
                }
            }
        }
    }
}

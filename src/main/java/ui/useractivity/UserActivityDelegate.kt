/*
 * Binds RecyclerView rows in one of two modes fixed by the constructor: a user activity row whose
 * inner layout comes from another ItemDelegate, or a row holding a horizontal RecyclerView fed by
 * innerAdapter. onCreateViewHolder builds the holder, onViewHolderCreated wires listeners or the
 * nested list for it, and bind fills it for each model. The fields are loosely typed and reused,
 * so every cast depends on mode matching the constructor that filled them.
 */
package ui.useractivity

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import app.adapter.delegates.SuggestionsViewHolder
import app.form2.bindText
import app.ui.text.bindFormattedText
import app.home.DateFormatter
import app.list.DelegateAdapter
import app.threaddetail.ThreadDisplayModel
import app.ui.viewholder.ItemDelegate
import com.pelnono.apps.android.widget.layoutmanager.HorizontalLinearLayoutManager
import com.tippingcanoe.hukd.R
import emptystate.FooterTimed
import app.image.ImageLoader
import colors.resolveColor
import androidx.appcompat.view.ContextThemeWrapper

abstract class UserActivityDelegate: ItemDelegate {
    // 0 binds user activity items, 1 binds a horizontal list of nested items
    var mode: Int

    /**
     * In mode 0 decoration holds the ImageLoader, snapHelper the DateFormatter, onClick the click
     * callback and computeItemWidth the long-click callback; in mode 1 they hold what their names
     * say, and a cast to the other mode's type throws ClassCastException.
     */
    val innerAdapter: Any?
    val decoration: Any?
    val snapHelper: Any?
    val computeItemWidth: Function<*>
    val onClick: Function1<*, *>?

    constructor(layoutResId: Int,
                innerAdapter: DelegateAdapter,
                decoration: RecyclerView.ItemDecoration?,
                snapHelper: SnapHelper?,
                computeItemWidth: (RecyclerView, SuggestionsViewHolder) -> Int,
                onClick: ((Int) -> Unit)?
    ) : super(layoutResId) {
        mode = 1
        this.innerAdapter = innerAdapter
        this.decoration = decoration
        this.snapHelper = snapHelper
        this.computeItemWidth = computeItemWidth
        this.onClick = onClick
    }

    constructor(imageLoader: ImageLoader,
                dateFormatter: DateFormatter,
                onUserActivityClicked: (UserActivityDataHolder) -> Unit,
                onUserActivityLongClicked: (UserActivityDataHolder) -> Unit,
                innerAdapter: ItemDelegate
    ): super(R.layout.item_user_activity){
        mode = 0
        this.innerAdapter = innerAdapter
        this.decoration = imageLoader
        this.snapHelper = dateFormatter
        this.onClick = onUserActivityClicked
        this.computeItemWidth = onUserActivityLongClicked
    }

    override fun createContext(parent: ViewGroup): Context {
        return when(mode) {
            0 -> {
                // Wraps the parent context in Theme_Pepper so the user activity layout resolves
                // its attributes from that theme.
                ContextThemeWrapper(parent.context, R.style.Theme_Pepper)
            }
            else -> { super.createContext(parent) }
        }
    }

    final override fun onViewHolderCreated(viewHolder: RecyclerView.ViewHolder) {
        when(mode) {
            0 -> {
                viewHolder as UserActivityViewHolder
                val delegate = innerAdapter as ItemDelegate
                // For a PlaceholderDelegate nothing is inflated, innerViewHolder stays null and
                // bind skips the inner model.
                if(delegate !is PlaceholderDelegate) {
                    // inflate the inner items layout within the top-level view
                    viewHolder.innerViewHolder =
                        delegate.inflateViewHolder(viewHolder.contentContainer, true)
                }

                // click listener for the whole item
                @Suppress("UNCHECKED_CAST")
                val onClickListener = android.view.View.OnClickListener { (onClick as (UserActivityDataHolder) -> Unit).invoke(viewHolder.itemView.tag as UserActivityDataHolder) }
                // Both listeners read the UserActivityDataHolder from itemView.tag, which bind
                // sets, so they rely on bind having run for the current position.
                viewHolder.itemView.setOnClickListener(onClickListener)
                viewHolder.itemView.setOnLongClickListener(UserActivityLongClickListener(this, viewHolder))
            } else -> {
            viewHolder as SuggestionsViewHolder
            viewHolder.recyclerView.apply {
                // The inner list has a fixed size and neither takes focus nor joins nested
                // scrolling with the outer list.
                setHasFixedSize(true)
                isNestedScrollingEnabled = false
                isFocusable = false
                layoutManager = HorizontalLinearLayoutManager(context).apply {
                    scrollingEnabled = true
                }
                (snapHelper as SnapHelper?)?.attachToRecyclerView(this)
                (decoration as RecyclerView.ItemDecoration?)?.let { addItemDecoration(it) }
                // Every holder created in mode 1 gets the same innerAdapter instance.
                adapter = innerAdapter as DelegateAdapter
            }
        }

        }
    }

    override fun bind(viewHolder: RecyclerView.ViewHolder, data: FooterTimed) {
        when(mode) {
            0 -> {
                viewHolder as UserActivityViewHolder
                data as UserActivityDisplayModel
                // bind the model to the inner layout
                (viewHolder.innerViewHolder?.let {
                    ((innerAdapter as ItemDelegate).bind(it,
                        data.nestedModel))
                })
                // Stored for the click and long-click listeners set in onViewHolderCreated.
                viewHolder.itemView.tag = data.dataHolder
                viewHolder.itemRoot.setBackgroundColor(viewHolder.itemRoot.context.resolveColor(data.color))
                // Clickable flags come from the model on each bind, since a recycled row may have
                // held a model with other flags.
                viewHolder.itemRoot.isClickable = data.isClickable
                viewHolder.itemRoot.isLongClickable = data.isLongClickable
                (decoration as ImageLoader).load(viewHolder.topLeftIcon, data.icon)
                viewHolder.firstLine.bindText(data.firstLine)
                viewHolder.secondLine.bindText(data.secondLine)
                viewHolder.thirdLine.bindText(data.thirdLine)
                // The date is formatted through the DateFormatter held in snapHelper.
                viewHolder.date.bindFormattedText(snapHelper as DateFormatter, data.date)
                }
            else -> bindDisplayModel(viewHolder as SuggestionsViewHolder, data as ThreadDisplayModel)
        }
    }

    /**
     * Reached from bind in mode 1; open so subclasses can change how the nested list is filled.
     */
    open fun bindDisplayModel(viewHolder: SuggestionsViewHolder, displayModel: ThreadDisplayModel) {
        (viewHolder.recyclerView.layoutManager as? HorizontalLinearLayoutManager)?.let {
            // Set on every bind because the same holder may be rebound to a model that disallows
            // scrolling.
            it.scrollingEnabled = displayModel.isScrollEnabled
        }
        (innerAdapter as DelegateAdapter).submitList(displayModel.itemList as List<FooterTimed>)
    }

    override fun onCreateViewHolder(parent: RecyclerView): RecyclerView.ViewHolder {
        return when(mode) {
            1 -> {
                // Inflated unattached; the RecyclerView attaches the view itself.
                val viewHolder = inflateViewHolder(parent, attachToParent = false) as SuggestionsViewHolder

                // report the item width computed for the new view holder
                @Suppress("UNCHECKED_CAST")
                onClick?.let { (it as (Int) -> Unit).invoke(
                    (computeItemWidth as (RecyclerView, SuggestionsViewHolder) -> Int)(parent, viewHolder)
                ) }
                return viewHolder
            } else ->
            { super.onCreateViewHolder(parent)}
        }
    }
}

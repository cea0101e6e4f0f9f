/*
 * Serves three kinds of list from one class: the private constructor stores a mode number in
 * adapterType, and every override branches on it. Mode 0 shows reminder option rows and mode 1
 * shows menu item rows; both keep a plain list in dataSource and a click callback in source. Mode
 * 2 keeps a DelegateProvider in dataSource and an AsyncPagedListDiffer in source, and hands view
 * creation, binding and lifecycle calls to the delegate for each view type. The two fields are
 * untyped and cast where they are used, so their contents must match the mode. In modes 0 and 1, a
 * click listener set up in onCreateViewHolder reads the tag that onBindViewHolder put on the row,
 * then passes it to onItemClick.
 */
package app.reminder.creation

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.graphics.drawable.DrawableCompat
import androidx.paging.AsyncPagedListDiffer
import androidx.paging.PagedList
import androidx.recyclerview.widget.RecyclerView
import app.adapter.AdapterDelegateFactory
import app.ui.viewholder.MapDelegateProvider
import app.ui.viewholder.DelegateProvider
import app.ui.viewholder.ItemDelegate
import emptystate.FooterTimed
import reminder.ReminderOption
import app.compose.widgets.resolveTextWithContext
import app.common.navigation.ThemeColors
import bottomsheet.menu.MenuItemImpl
import bottomsheet.menu.MenuItemViewHolder
import com.tippingcanoe.hukd.R
import kotlin.reflect.KClass

/**
 * RecyclerView adapter that lists reminder options, lists menu items, or renders paged rows
 * through item delegates, depending on the constructor used.
 */
class DelegatingListAdapter private constructor(
    private val adapterType: Int,
    var dataSource: Any,
    var source: Any?,
) :
    RecyclerView.Adapter<
        RecyclerView.ViewHolder>(), DelegateProvider {

    /**
     * Mode 0 starts with an empty list, so it shows no rows until submitList is called.
     */
    constructor(onReminderOptionSelected: (ReminderOption) -> Unit) : this(0, emptyList<Any>(), onReminderOptionSelected)

     /**
      * Mode 1 gets the menu item id (an Int) on a click. The value the lambda returns is ignored.
      */
     constructor(
        itemsList: ArrayList<*>,
        backgroundElevation: (Any?) -> Any?,
    ) : this(1, itemsList, backgroundElevation)

    /**
     * source is null only until the differ is assigned below. getItemCount and getItem2 cast
     * source to the differ, so that assignment must finish before the adapter is used.
     */
    constructor(reporting: MapDelegateProvider, delegates: AdapterDelegateFactory, itemsFetched: Boolean) : this(2, reporting, null) {
        val reportingTodo = object : AsyncPagedListDiffer.PagedListListener<FooterTimed> {
            override fun onCurrentListChanged(
                previousList: PagedList<FooterTimed>?,
                currentList: PagedList<FooterTimed>?,
            ) {
            }
        }
        // The differ sends its change notifications to this adapter and compares FooterTimed rows
        // using delegates as its DiffUtil item callback.
        val pagedListManager = AsyncPagedListDiffer<FooterTimed>(this, delegates)
        source = pagedListManager
        pagedListManager.addPagedListListener(reportingTodo)
        // With stable ids on, each row's id is its getTimeMillis value (see getItemId), so those
        // values must differ between rows.
        setHasStableIds(itemsFetched)
    }

    /** Reminder option list: shows [list] (the sheet's observer of the view model's options). */
    fun submitList(list: List<*>) {
        // The whole list is replaced without diffing, and every row is redrawn. In mode 0 each
        // element must be a SelectableReminderOptionDisplayModel, or binding fails on the cast.
        dataSource = list
        notifyDataSetChanged()
    }

    /** A row's click (ThreadClickListener kind 1: the reminder option, kind 11: the menu item id) goes to the callback kept in source. */
    @Suppress("UNCHECKED_CAST")
    fun onItemClick(item: Any) {
        (source as (Any) -> Any?)(item)
    }

    /**
     * This forwards to dataSource, which is a DelegateProvider only in mode 2. In the other modes
     * the cast throws.
     */
    override fun getDelegate(viewType: Int): ItemDelegate? =
        (dataSource as DelegateProvider).getDelegate(viewType)

    override fun getViewType(t: KClass<*>): Int? = (dataSource as DelegateProvider).getViewType(t)

    /**
     * In modes 0 and 1 the default id is returned, because stable ids are not turned on there.
     */
    override fun getItemId(position: Int): Long =
        when (adapterType) {
            2 -> (getItem2(position) as FooterTimed?)?.getTimeMillis() ?: throwNullItemAt(position)
            else -> super.getItemId(position)
        }

    /**
     * If the item is null, or if the provider returns null for its class, the call ends in
     * throwNullItemAt. In modes 0 and 1 the default is 0, so every row shares one view type.
     */
    override fun getItemViewType(position: Int): Int = when (adapterType) {
            2 -> {
                val item = getItem2(position) as FooterTimed?
                item?.let { (dataSource as DelegateProvider).getViewType(it::class) } ?: throwNullItemAt(position)
            }
            else -> super.getItemViewType(position)
        }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (adapterType) {
            0 -> {
                // The tag written here is what the click listener from onCreateViewHolder hands to
                // onItemClick.
                with(holder as ReminderOptionViewHolder) {
                    val reminderOptionDisplayModel = (dataSource as List<*>)[position] as SelectableReminderOptionDisplayModel
                    val reminderOption = reminderOptionDisplayModel.reminderOption
                    itemView.tag = reminderOption
                    text.text = reminderOptionDisplayModel.text.resolveTextWithContext(itemView.context)
                    radioButton.isChecked = reminderOptionDisplayModel.selected
                    // The divider is shown only on the NO_REMINDER row. A recycled holder has its
                    // visibility reset on every bind.
                    divider.visibility = if (reminderOption === ReminderOption.NO_REMINDER) View.VISIBLE else View.GONE
                }
            }
            1 -> {
                with(holder as MenuItemViewHolder) {
                    val menuItem = (dataSource as List<*>)[position] as MenuItemImpl
                    val menuItemId = menuItem.itemId
                    // The tag holds the Int id, which matches the `as? Int` in the click listener.
                    itemView.tag = menuItemId
                    var icon = menuItem.icon
                    val selected = menuItem.selected
                    if (selected) {
                        val themedTintColor = ThemeColors.resolve(title.context, R.attr.colorSecondary)
                        title.setTextColor(themedTintColor)
                        if (icon != null) {
                            // mutate() gives this row its own drawable state, so the tint does not
                            // spread to other users of the same icon resource.
                            icon = icon.mutate()
                            DrawableCompat.setTint(icon, themedTintColor)
                        }
                    } else {
                        title.setTextColor(ThemeColors.resolve(title.context, R.attr.colorHighEmphasis))
                        // The medium-emphasis tint is applied only when the item has no tint list
                        // of its own, so a tint list it brings is kept.
                        if (icon != null && menuItem.iconTintList == null) {
                            icon = icon.mutate()
                            val themedTintColor = ThemeColors.resolve(title.context, R.attr.colorMediumEmphasis)
                            icon.setTint(themedTintColor)
                        }
                    }
                    // The icon goes at the start edge: left in left-to-right layouts, right in
                    // right-to-left ones.
                    title.setCompoundDrawablesRelativeWithIntrinsicBounds(icon, null, null, null)
                    title.text = menuItem.title
                }
            }
            else -> {
                // The delegate is picked by the holder's view type, which was set from
                // getItemViewType when the holder was created.
                val item = getItem2(position) as FooterTimed?
                item?.let {
                    (dataSource as DelegateProvider).getDelegate(
                        holder.itemViewType
                    )?.bind(holder, it) ?: throwMissingDelegate(holder.itemViewType)
                } ?: throwNullItemAt(position)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Modes 0 and 1 return from inside this when. Only mode 2 reaches the delegate lookup
        // below.
        when (adapterType) {
            0 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_reminder_option, parent, false)
                val holder = ReminderOptionViewHolder(view)
                // The tag is read when the click happens, not when the listener is set, so a
                // recycled holder reports its latest bound option. Before the first bind the tag
                // is null, and the `as?` turns the click into a no-op.
                view.setOnClickListener { (holder.itemView.tag as? ReminderOption)?.let { onItemClick(it) } }
                return holder
            }
            1 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_menu, parent, false)
                val holder = MenuItemViewHolder(view)
                view.setOnClickListener { (holder.itemView.tag as? Int)?.let { onItemClick(it) } }
                return holder
            }
        }
        // The parent passed here is the RecyclerView itself, which the delegate's
        // onCreateViewHolder expects.
        return (dataSource as DelegateProvider).getDelegate(viewType)?.onCreateViewHolder(parent as RecyclerView)
            ?: throwMissingDelegate(viewType)
    }

    /**
     * In mode 2, recycle, attach and detach each go to the delegate for the holder's view type,
     * and a missing delegate throws. The other modes keep the default behaviour.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        if (adapterType == 2) {
            val delegate = getDelegate(holder.itemViewType)
                ?: throwMissingDelegate(holder.itemViewType)
            delegate.onViewRecycled(holder)
        } else {
            super.onViewRecycled(holder)
        }
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        if (adapterType == 2) {
            val delegate = getDelegate(holder.itemViewType)
                ?: throwMissingDelegate(holder.itemViewType)
            delegate.onViewAttached(holder)
        } else {
            super.onViewAttachedToWindow(holder)
        }
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        if (adapterType == 2) {
            val delegate = getDelegate(holder.itemViewType)
                ?: throwMissingDelegate(holder.itemViewType)
            delegate.onViewDetached(holder)
        } else {
            super.onViewDetachedFromWindow(holder)
        }
    }

    override fun getItemCount(): Int = when (adapterType) {
        // Modes 0 and 1 count the plain list. Mode 2 asks the differ, which counts placeholders
        // too.
        0, 1 -> (dataSource as List<*>).size
        else -> (source as AsyncPagedListDiffer<*>).itemCount
    }

    /**
     * This works only in mode 2, where source is the differ. Reading an item through the differ
     * also lets the paged list load pages around that index.
     */
    fun getItem2(index: Int): Any? {
        val pagedListManager = source as AsyncPagedListDiffer<*>
        return pagedListManager.getItem(index)
    }

    private fun throwMissingDelegate(viewType: Int): Nothing =
        throw IllegalStateException("Could not find an adapter delegate for $viewType!")

    /**
     * A null item comes from an unloaded placeholder slot, which is why the message points to the
     * PagedList.Config setting.
     */
    private fun throwNullItemAt(index: Int): Nothing =
        throw IllegalStateException("Tried to access item at position $index but found `null`! Make sure placeholders are disabled in your `PagedList.Config`.")
}

/*
 * Displays a list of FooterTimed items by holding them in an AsyncListDiffer and passing each
 * RecyclerView callback to the ItemDelegate that the injected DelegateProvider returns for the
 * item's view type. It also forwards its own DelegateProvider methods to that provider. New lists
 * enter through submitList, and diff results come back to this adapter through
 * AdapterListUpdateCallback. When a collector is given, each bind emits the bound position and the
 * current item count on the collector's flow. A missing delegate or a null item throws
 * RuntimeException.
 */
package app.list

import android.view.ViewGroup
import androidx.recyclerview.widget.AdapterListUpdateCallback
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import emptystate.FooterTimed
import app.ui.viewholder.DelegateProvider
import app.ui.viewholder.ItemDelegate
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.reflect.KClass

class DelegateAdapter(
    private val delegates: DelegateProvider,
    diffCallback: DiffUtil.ItemCallback<FooterTimed>,
    private val scope: AdapterOnBindItemCollector?,
    stableIds: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(),
    DelegateProvider {

    private val differ: AsyncListDiffer<FooterTimed>
    /**
     * Set to true only at the end of init, and onBindViewHolder publishes bound positions only
     * while it is true.
     */
    var initialized = false

    init {
        differ = AsyncListDiffer(
            AdapterListUpdateCallback(this),
            AsyncDifferConfig.Builder(diffCallback).build()
        )

        // This runs in init, before any observer can register, because RecyclerView rejects a
        // change to stable ids once the adapter has observers.
        setHasStableIds(stableIds)

        initialized = true
    }

    override fun getViewType(e: KClass<*>): Int? = delegates.getViewType(e)

    override fun getDelegate(i: Int): ItemDelegate? = delegates.getDelegate(i)

    /**
     * The id is the item's timeMillis, so two items with the same timeMillis share one stable id.
     */
    override fun getItemId(i: Int): Long = getItem(i).timeMillis

    override fun getItemViewType(i: Int): Int {
        // kClass only feeds the error message; the view type itself is looked up with the item.
        val kClass = getItem(i)::class
        return delegates.getViewType(getItem(i))
            ?: throw RuntimeException(
                "Could not determine view type for item at position $i! Did you " +
                        "forget to associate an `AdapterDelegate` with `${kClass.qualifiedName}`?"
            )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (initialized) {
            if (scope != null) {
                // The count is read at bind time, so the launched coroutine reports that value
                // even if the list changes before it runs; with Main.immediate it runs at once
                // when already on the main thread.
                val count = itemCount
                // Publish the bound position together with the current item count.
                scope.scope.launch(Dispatchers.Main.immediate) {
                    scope.boundItems.emit(
                        RecentActivityTooltipModel(
                            position = position,
                            count = count
                        )
                    )
                }
            }
        }

        // holder.itemViewType is the value getItemViewType returned, so this finds the same
        // delegate that created the holder.
        delegates.getDelegate(holder.itemViewType)
            ?.bind(holder, getItem(position))
            ?: throwNoDelegate(holder.itemViewType)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return delegates.getDelegate(viewType)
            ?.onCreateViewHolder(parent as RecyclerView)
            ?: throwNoDelegate(viewType)
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        delegates.getDelegate(holder.itemViewType)
            ?.onViewRecycled(holder)
            ?: throwNoDelegate(holder.itemViewType)
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        delegates.getDelegate(holder.itemViewType)
            ?.onViewAttached(holder)
            ?: throwNoDelegate(holder.itemViewType)
    }

    override fun onViewDetachedFromWindow(viewHolder: RecyclerView.ViewHolder) {
        delegates.getDelegate(viewHolder.itemViewType)
            ?.onViewDetached(viewHolder)
            ?: throwNoDelegate(viewHolder.itemViewType)
    }

    /**
     * currentList is the last list the differ committed, not one still being diffed; an index
     * outside it throws before the null check.
     */
    fun getItem(i: Int): FooterTimed =
        differ.currentList[i] ?: throw RuntimeException(
            "Tried to access item at position " +
                    "$i but found `null`!"
        )

    /**
     * When a newer list arrives while an earlier diff is running, the differ drops the earlier
     * result.
     */
    fun submitList(list: List<FooterTimed>) {
        differ.submitList(list, null)
    }

    fun submitListWithCallback(list: List<FooterTimed>, runnable: Runnable) {
        // The runnable runs once this list is committed to currentList.
        differ.submitList(list, runnable)
    }

    override fun getItemCount() = differ.currentList.size

    private fun throwNoDelegate(i: Int): Nothing {
        throw RuntimeException("No `AdapterDelegate` found for view type $i!")
    }
}

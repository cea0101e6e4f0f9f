package app.sync3

import androidx.recyclerview.widget.DiffUtil
import app.list.AdapterOnBindItemCollector
import app.list.DelegateAdapter
import app.ui.viewholder.DelegateProvider
import emptystate.FooterTimed
import javax.inject.Inject

/**
 * Builds the [DelegateAdapter] of a list screen from the screen's delegates (the list adapter
 * factory role of the [WrappedConnectionAdapter] merge). Adapters it makes have stable ids.
 */
class WrappedConnectionAdapterFactory @Inject constructor() {

    /**
     * [itemBindCollector], when given, hears of every bound position (the screen loads its next
     * page from it).
     */
    fun create(
        delegates: DelegateProvider,
        itemBindCollector: AdapterOnBindItemCollector? = null
    ): DelegateAdapter = DelegateAdapter(delegates, DisplayModelDiffCallback, itemBindCollector, true)

    /**
     * Two items are the same item when they have the same time id (the adapter's stable id) and
     * class; their contents are the same when the old one accepts the new one.
     */
    private object DisplayModelDiffCallback : DiffUtil.ItemCallback<FooterTimed>() {
        override fun areItemsTheSame(oldItem: FooterTimed, newItem: FooterTimed): Boolean =
            oldItem.javaClass == newItem.javaClass && oldItem.timeMillis == newItem.timeMillis

        override fun areContentsTheSame(oldItem: FooterTimed, newItem: FooterTimed): Boolean =
            oldItem.accepts(newItem)
    }
}

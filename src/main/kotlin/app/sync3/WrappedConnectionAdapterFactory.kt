package app.sync3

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

    private object DisplayModelDiffCallback : app.adapter.AdapterDelegateFactory()
}

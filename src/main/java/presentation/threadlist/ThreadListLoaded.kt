/*
 * Holds the loaded thread list plus an optional header, and exposes both as one item list with the
 * header first.
 */
package presentation.threadlist

import app.threaddetail.ItemToDisplay
import emptystate.FooterTimed

data class ThreadListLoaded(
    val threadListWithoutHeader: List<Any>,
    val headerItem: FooterTimed?,
    val itemToDisplay: ItemToDisplay?
) : ThreadViewState() {

    private val itemsWithHeader: List<Any>

    init {
        // Built once. With header h and list [a, b], a new copy becomes [h, a, b] and the input
        // list is left unchanged; with no header, the same list is returned.
        itemsWithHeader = if (headerItem != null) {
            val list = ArrayList<Any>(threadListWithoutHeader)
            list.add(0, headerItem)
            list
        } else {
            threadListWithoutHeader
        }
    }

    override fun getItems(): List<Any> = itemsWithHeader

    override fun isSingle(): Boolean = true

    override fun toString(): String =
        "Loaded(threadListWithoutHeader=$threadListWithoutHeader, headerItem=$headerItem, itemToDisplay=$itemToDisplay)"
}

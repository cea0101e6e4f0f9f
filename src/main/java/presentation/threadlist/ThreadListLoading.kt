package presentation.threadlist

import app.items.ItemList

/**
 * The loading state shows the given ItemList directly as its items, with no header added, and
 * isSingle is false.
 */
data class ThreadListLoading(val threadList: ItemList) : ThreadViewState() {
    override val isSingle: Boolean
        get() = false
    override val items: List<Any>
        get() = threadList

    override fun toString(): String = "Loading(threadList=$threadList)"
}

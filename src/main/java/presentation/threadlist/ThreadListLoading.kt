package presentation.threadlist

/**
 * The loading state shows the given list directly as its items, with no header added, and
 * isSingle is false.
 */
data class ThreadListLoading(val threadList: List<Any>) : ThreadViewState() {
    override fun isSingle(): Boolean = false

    override fun getItems(): List<Any> = threadList

    override fun toString(): String = "Loading(threadList=$threadList)"
}

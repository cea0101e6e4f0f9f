package drareren

import threadpreview.DataHolder

/**
 * All indices behave the same, so any index is accepted and ends at onThreadClicked.
 */
class ThreadClickAdapter(
    private val owner: DrareRenLinkFragment,
    private val index: Int,
) : (DataHolder) -> Unit {

    // Every variant forwards to the thread click handler of the link fragment's list adapter
    override fun invoke(dataHolder: DataHolder) {
        when (index) {
            0 -> owner.onThreadClicked(dataHolder)
            1 -> owner.onThreadClicked(dataHolder)
            2 -> owner.onThreadClicked(dataHolder)
            else -> owner.onThreadClicked(dataHolder)
        }
    }
}

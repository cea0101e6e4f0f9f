/*
 * Loaded state of ThreadDetailData. It pairs the list items with the thread's full data and an
 * optional restore position and item to display. getComments returns the same list given at
 * construction.
 */
package app.threaddetail

import app.common.user.ThreadFullData

data class LoadedThreadDetail(
    val items: List<Any>,
    val threadData: ThreadFullData,
    val positionToRestoreAfterBottomGapClick: BottomGapClickPosition?,
    val itemToDisplay: ItemToDisplay?,
) : ThreadDetailData() {

    override fun getComments(): List<Any> = items

    override fun toString(): String =
        "Loaded(threadDetail=$items, threadData=$threadData, " +
            "positionToRestoreAfterBottomGapClick=$positionToRestoreAfterBottomGapClick, itemToDisplay=$itemToDisplay)"
}

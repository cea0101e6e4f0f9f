/*
 * Snapshot of a loaded thread detail screen: its row list, optional thread data, the main-comment
 * reply flag, and scroll or restore hints.
 */
package app.threaddetail

import app.threaddetail.ThreadDetailData

data class LoadedThreadState(
    val content: List<Any>,
    val threadData: ThreadDetailData?,
    val mainCommentCanReply: Boolean,
    val positionToRestoreAfterBottomGapClick: PositionToRestoreAfterBottomGapClick?,
    val scrollToTopAfterSkeleton: Boolean,
    val itemToDisplay: ItemToDisplay?
) : ItemSource() {
    /**
     * Returns content unchanged as the item list.
     */
    override fun getItems() = content
}

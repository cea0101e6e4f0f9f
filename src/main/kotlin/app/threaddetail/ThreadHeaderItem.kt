package app.threaddetail

import app.common.user.ThreadFullData
import app.display.ListItemModel
import app.display.TextModel
import app.sponsored.ItemPresentation

/**
 * A thread detail header row (DealThreadHeaderDisplayModel's base): the thread it shows and its row data
 * ([dataHolder], tagged on the row for its buttons' clicks), the title ([getThreadStatusText]) with its
 * status background, the save-for-later button ([getShareIcon]) and the go-to-last-comment button. As a
 * [ThreadStatusDisplayModel] it is the status part ThreadCardDelegateBase.bindDisplayModel binds.
 */
abstract class ThreadHeaderItem(viewType: Int) : ItemPresentation(viewType), ThreadStatusDisplayModel {
    abstract val dataHolder: ThreadDataHolder

    abstract fun getThread(): ThreadFullData

    abstract fun getThreadStatusText(): TextModel?

    abstract fun getThreadStatusBackgroundVisibility(): Int

    abstract fun getShareIcon(): ListItemModel

    abstract fun getGoToLastCommentIcon(): ListItemModel?

    override fun itemId(): Any = dataHolder

    override fun statusVisibility(): Int = getThreadStatusBackgroundVisibility()

    // The header's title is its status text (bound by the delegate); no status line above it.
    override fun statusTextModel(): TextModel? = null

    // The header's share button (its taps share the thread).
    override fun shareButtonModel(): ListItemModel? = ListItemModel(android.R.drawable.ic_menu_share)

    override fun goToLastCommentModel(): ListItemModel? = getGoToLastCommentIcon()
}

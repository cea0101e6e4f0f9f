package app.threaddetail

import app.display.ListItemModel
import app.display.TextModel

/**
 * A thread detail header's status part, as ThreadCardDelegateBase.bindDisplayModel binds it into a ThreadStatusViewHolder:
 * the row's data ([itemId], tagged on the row for the share / last-comment clicks), the status background's visibility,
 * the status text (null: hidden) and the share and go-to-last-comment buttons.
 */
interface ThreadStatusDisplayModel {
    fun itemId(): Any
    fun statusVisibility(): Int
    fun statusTextModel(): TextModel?
    fun shareButtonModel(): ListItemModel?
    fun goToLastCommentModel(): ListItemModel?
}

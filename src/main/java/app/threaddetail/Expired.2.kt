package app.threaddetail

import app.display.BackgroundResource
import app.display.ColorSpec
import app.display.DateDisplayModel
import app.display.ListItemModel
import app.display.TextModel
import app.image.ImageSource

/**
 * Header for an expired thread; it adds no fields of its own beyond the shared header properties.
 */
data class Expired(
    override val id: Long,
    override val dataHolder: ThreadDataHolder,
    override val threadStatusText: TextModel?,
    override val threadStatusBackgroundVisibility: Int,
    override val threadDate: DateDisplayModel,
    override val threadDateColor: ColorSpec,
    override val subscribeText: TextModel,
    override val shareIcon: ListItemModel,
    override val goToLastCommentIcon: ListItemModel,
    override val userName: TextModel,
    override val userTitle: TextModel?,
    override val userTypeBackground: BackgroundResource?,
    override val userAvatar: ImageSource,
    override val userBestBadgeIcon: ImageSource?,
    override val userFollowIcon: ImageSource,
    override val saveText: TextModel,
    override val saveButton: ListItemModel,
) : DiscussionHeaderModel(2)
{
}

package app.threaddetail

import app.display.BackgroundResource
import app.display.ColorAttribute
import app.display.DateDisplayModel
import app.display.ImageResource
import app.display.ImageUrl
import app.display.ListItemModel
import app.display.TextModel

/**
 * Header model for an expired thread; the value 2 passed to FeedbackThreadHeaderModel is fixed for
 * this variant, while all display fields come from the constructor.
 */
internal data class Expired(
    override val id: Long,
    override val dataHolder: ThreadHeaderDataHolder,
    override val threadStatusText: TextModel?,
    override val threadStatusBackgroundVisibility: Int,
    override val threadDate: DateDisplayModel,
    override val threadDateColor: ColorAttribute,
    override val subscribeText: TextModel,
    override val shareIcon: ListItemModel,
    override val goToLastCommentIcon: ListItemModel,
    override val userName: TextModel,
    override val userTitle: TextModel?,
    override val userTypeBackground: BackgroundResource?,
    override val userAvatar: ImageUrl,
    override val userBestBadgeIcon: ImageUrl?,
    override val userFollowIcon: ImageResource
) : FeedbackThreadHeaderModel(2)

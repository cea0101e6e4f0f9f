package app.threaddetail

import app.display.BackgroundResource
import app.display.ColorResource
import app.display.DateDisplayModel
import app.display.ImageResource
import app.display.ImageUrl
import app.display.ListItemModel
import app.display.TextModel
import app.model.RichContent
import emptystate.FooterTimed

/**
 * Header model for an active thread, created with view type 2.
 */
data class ActiveHeaderModel(
    override val id: Long,
    override val dataHolder: ThreadDataHolder,
    override val threadStatusText: TextModel?,
    override val threadStatusBackgroundVisibility: Int,
    override val threadDate: DateDisplayModel,
    override val threadDateColor: ColorResource,
    override val subscribeText: TextModel,
    override val shareIcon: ListItemModel,
    override val goToLastCommentIcon: ListItemModel,
    override val userName: TextModel,
    override val userTitle: TextModel?,
    override val userTypeBackground: BackgroundResource?,
    override val userAvatar: ImageUrl,
    override val userBestBadgeIcon: ImageUrl?,
    override val userFollowIcon: ImageResource
) : FeedbackThreadHeaderModel(2) {
    /**
     * Prints every constructor field under the name Active, and ends with userFollowIcon.
     */
    override fun toString(): String =
        "Active(id=$id, dataHolder=$dataHolder, threadStatusText=$threadStatusText" +
            ", threadStatusBackgroundVisibility=$threadStatusBackgroundVisibility, threadDate=$threadDate" +
            ", threadDateColor=$threadDateColor, subscribeText=$subscribeText, shareIcon=$shareIcon" +
            ", goToLastCommentIcon=$goToLastCommentIcon, userName=$userName, userTitle=$userTitle" +
            ", userTypeBackground=$userTypeBackground, userAvatar=$userAvatar" +
            ", userBestBadgeIcon=$userBestBadgeIcon, userFollowIcon=$userFollowIcon)"
}

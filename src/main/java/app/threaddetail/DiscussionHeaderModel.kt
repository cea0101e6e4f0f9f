/*
 * Abstract header model for a discussion thread: subclasses supply the date, user, subscribe and
 * share display values, and hasSameContent compares them, together with the id, status, shareIcon
 * and goToLastCommentIcon values, so a list can tell whether a header's shown content changed.
 */
package app.threaddetail

import app.display.BackgroundResource
import app.display.ColorSpec
import app.display.DateDisplayModel
import app.display.ListItemModel
import app.display.TextModel
import app.image.ImageModel
import app.sponsored.ItemPresentation

abstract class DiscussionHeaderModel(
    itemViewType: Int
) : ItemPresentation(itemViewType) {
    abstract val threadDate: DateDisplayModel
    abstract val threadDateColor: ColorSpec
    abstract val subscribeText2: TextModel

    // user
    abstract val userName: TextModel
    abstract val userTitle: TextModel
    abstract val userTypeBackground: BackgroundResource
    abstract val userFollowIcon: ImageModel
    abstract val userAvatar: ImageModel
    abstract val userBestBadgeIcon: ImageModel

    abstract val subscribeText: TextModel
    abstract val shareIcon2: ListItemModel

    /**
     * Returns true for the same instance. It returns false when the runtime classes differ, so two
     * different subclasses never match even with equal fields. Otherwise every listed property
     * must be equal by equals, including both shareIcon and shareIcon2.
     */
    override fun hasSameContent(other: Any?): Boolean {
        if (this === other) return true
        // A null other has a null javaClass, so null input returns false here before the cast.
        if (javaClass != other?.javaClass) return false
        other as DiscussionHeaderModel

        if (id != other.id) return false
        if (threadStatusText != other.threadStatusText) return false
        if (threadStatusBackgroundVisibility != other.threadStatusBackgroundVisibility) return false
        if (threadDate != other.threadDate) return false
        if (threadDateColor != other.threadDateColor) return false
        if (subscribeText2 != other.subscribeText2) return false
        if (shareIcon != other.shareIcon) return false
        if (goToLastCommentIcon != other.goToLastCommentIcon) return false
        if (userName != other.userName) return false
        if (userTitle != other.userTitle) return false
        if (userTypeBackground != other.userTypeBackground) return false
        if (userFollowIcon != other.userFollowIcon) return false
        if (userAvatar != other.userAvatar) return false
        if (userBestBadgeIcon != other.userBestBadgeIcon) return false
        if (subscribeText != other.subscribeText) return false
        if (shareIcon2 != other.shareIcon2) return false

        return true
    }

}

/*
 * Supplies the poster fields that ThreadPosterDisplayModel declares for a poster in the active
 * state. The title, best badge and the two counts may be null. Being a data class, equality and
 * copy cover all nine constructor values.
 */
package app.threaddetail

import app.display.TextModel
import app.display.ImageUrl
import app.userprofile.UserTitleDisplayModel

data class ActiveThreadDetail(
    override val id: Long,
    override val dataHolder: UserBannerKey,
    override val userName: TextModel,
    override val userTitle: UserTitleDisplayModel?,
    override val userAvatar: ImageUrl,
    override val userBestBadge: ImageUrl?,
    override val userJoinText: TextModel,
    override val userDealCount: TextModel?,
    override val userLikesCount: TextModel?,
) : ThreadPosterDisplayModel() {

    /**
     * Prints under the label Active rather than the class name.
     */
    override fun toString(): String =
        "Active(id=$id, dataHolder=$dataHolder, userName=$userName, userTitle=$userTitle, " +
            "userAvatar=$userAvatar, userBestBadge=$userBestBadge, userJoinText=$userJoinText, " +
            "userDealCount=$userDealCount, userLikesCount=$userLikesCount)"
}

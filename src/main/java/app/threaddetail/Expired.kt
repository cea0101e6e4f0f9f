package app.threaddetail

import app.display.ImageUrl
import app.display.TextModel
import app.userprofile.UserTitleDisplayModel

/**
 * Every user field is non-null here except title, badge and the two counts, which may be absent.
 */
data class Expired(
    override val id: Long,
    override val dataHolder: UserBannerKey,
    override val userName: TextModel,
    override val userTitle: UserTitleDisplayModel?,
    override val userAvatar: ImageUrl,
    override val userBestBadge: ImageUrl?,
    override val userJoinText: TextModel,
    override val userDealCount: TextModel?,
    override val userLikesCount: TextModel?,
) : ThreadPosterDisplayModel()

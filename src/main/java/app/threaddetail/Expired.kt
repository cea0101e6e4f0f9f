/*
 * Declares three data classes of display values. Expired is a poster banner model under the sealed
 * ThreadPosterDisplayModel. The other two are header models that each pass 2 to their base
 * constructor. None of them computes anything: each only holds the values it is given. Being data
 * classes, their equals, hashCode and copy cover every constructor property.
 */
package app.threaddetail

import app.display.BackgroundResource
import app.display.ColorAttribute
import app.display.ColorSpec
import app.display.DateDisplayModel
import app.display.ImageResource
import app.display.ImageUrl
import app.display.ListItemModel
import app.display.TextModel
import app.image.ImageSource
import app.userprofile.UserTitleDisplayModel

/**
 * Since it extends ThreadPosterDisplayModel, its id also serves as the time value, and the
 * inherited accepts compares these fields one by one but leaves dataHolder out, although the
 * generated equals includes it.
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

/**
 * Unlike ExpiredHeaderModel, this one takes a ThreadDataHolder, a ColorSpec date colour and
 * ImageSource images, and adds saveText and saveButton.
 */
data class ExpiredThreadHeaderDisplayModel(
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

/**
 * Internal, so it is visible only within its module; it takes a ThreadHeaderDataHolder, a
 * ColorAttribute date colour, ImageUrl avatar and badge and an ImageResource follow icon, with no
 * save fields.
 */
internal data class ExpiredHeaderModel(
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

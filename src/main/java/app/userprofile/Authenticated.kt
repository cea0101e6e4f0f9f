/*
 * Carries the values a profile header renders, overriding UserProfileHeaderDisplayModel's members
 * and narrowing the bottom item to an optional ProgressBar, where Default narrows it to Badges.
 */
package app.userprofile

import app.compose.widgets.ComposeSupport
import app.display.ColorSpec
import app.display.DateDisplayModel
import app.display.ResourceReference
import app.model.ImageModel
import app.userprofile.UserTitleDisplayModel
import androidx.compose.ui.graphics.Color

/**
 * Equality and copy cover onUserTitleClicked too, so rebuilding the model with a different lambda
 * object makes it unequal to the old one.
 */
data class Authenticated(
    override val username: ResourceReference,
    override val usernameColor: ColorSpec,
    override val userTitle: UserTitleDisplayModel?,
    override val onUserTitleClicked: (Any?) -> Unit,
    override val userImage: ImageModel,
    override val userJoinDate: DateDisplayModel,
    override val userJoinDateColor: ColorSpec,
    override val userDescription: ResourceReference?,
    override val userDescriptionColor: ColorSpec,
    override val userDealCount: Int,
    override val userCommentCount: Int,
    override val userStatisticsColor: ColorSpec,
    override val userStatisticsSeparatorColor: ColorSpec,
    override val boxBackgroundColor: Color,
    override val userHeaderBottomItemDisplayModel: ProgressBar?,
    override val dataHolder: DataHolder,
) : UserProfileHeaderDisplayModel()

package app.userprofile

import androidx.compose.ui.graphics.Color
import app.display.ColorSpec
import app.display.DateDisplayModel
import app.display.ResourceReference
import app.model.ImageModel

/**
 * A user's profile header: name, title, avatar, join date, description, deal and comment counts,
 * colours, and a bottom item (Default: the top badges; Authenticated: the loyalty progress bar).
 */
sealed class UserProfileHeaderDisplayModel {
    abstract val username: ResourceReference
    abstract val usernameColor: ColorSpec
    abstract val userTitle: UserTitleDisplayModel?
    abstract val onUserTitleClicked: (Any?) -> Unit
    abstract val userImage: ImageModel
    abstract val userJoinDate: DateDisplayModel
    abstract val userJoinDateColor: ColorSpec
    abstract val userDescription: ResourceReference?
    abstract val userDescriptionColor: ColorSpec
    abstract val userDealCount: Int
    abstract val userCommentCount: Int
    abstract val userStatisticsColor: ColorSpec
    abstract val userStatisticsSeparatorColor: ColorSpec
    abstract val boxBackgroundColor: Color
    abstract val userHeaderBottomItemDisplayModel: UserHeaderBottomItemDisplayModel?
    abstract val dataHolder: DataHolder
}

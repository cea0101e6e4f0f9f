package app.core

import androidx.compose.ui.graphics.Color
import app.comment.model.ErrorEmptyViewDisplayModel
import app.display.ColorAttribute
import app.display.DateDisplayModel
import app.display.ImageUrl
import app.display.PlainText
import app.display.ReadState
import app.display.UserDetailAvatar
import app.flow.ProfileUiState
import app.network.api.UserFullAndHistory
import app.network.api.UserRemoteStoreImpl
import app.paging2.Success
import app.userprofile.DataHolder
import app.userprofile.Default
import app.userprofile.ErrorLoyaltyState
import app.userprofile.LoadedLoyaltyState
import app.userprofile.UserProfileDisplayModel

/**
 * Loads another user's profile for the profile screen (UserProfileViewModel.loadUser): GET user/{id} through the
 * user store, with the history item when asked for, and gives the screen's state: the header (name, avatar, join
 * date, description, deal and comment counts) with the loaded content - the menu flags (ignore while the user can
 * be ignored, unignore once ignored) and the profile's web address to open and share -, or the error state when the
 * load fails. The store always asks the server, so [forceRefresh] changes nothing here.
 */
class FetchUserProfileActivityPresenter internal constructor(private val userRemoteStore: UserRemoteStoreImpl) {

    suspend operator fun invoke(userId: Long, askForHistoryItem: Boolean, forceRefresh: Boolean): ProfileUiState {
        val result = userRemoteStore.getUserFullAndAdditionalData(userId, false, askForHistoryItem)
        if (result !is Success) return ProfileUiState(null, ErrorLoyaltyState(ErrorEmptyViewDisplayModel()))
        val user = (result.value as UserFullAndHistory).userFull
        val header = Default(
            username = PlainText(user.username),
            usernameColor = ColorAttribute(android.R.attr.textColorPrimary),
            userTitle = null,
            onUserTitleClicked = {},
            userImage = ImageUrl(user.iconDetailUrl, UserDetailAvatar.INSTANCE),
            userJoinDate = DateDisplayModel(user.joined, ReadState),
            userJoinDateColor = ColorAttribute(android.R.attr.textColorSecondary),
            userDescription = user.description?.let { PlainText(it) },
            userDescriptionColor = ColorAttribute(android.R.attr.textColorPrimary),
            userDealCount = user.threads,
            userCommentCount = user.commentCount,
            userStatisticsColor = ColorAttribute(android.R.attr.textColorSecondary),
            userStatisticsSeparatorColor = ColorAttribute(android.R.attr.textColorSecondary),
            boxBackgroundColor = Color.Transparent,
            userHeaderBottomItemDisplayModel = null,
            dataHolder = DataHolder(),
        )
        return ProfileUiState(
            header,
            LoadedLoyaltyState(
                content = UserProfileDisplayModel(user.username, user.followable, user.followed, user.messageable),
                isReportUserMenuItemVisible = true,
                isIgnoreUserMenuItemVisible = user.canIgnore && !user.ignored,
                isUnignoreUserMenuItemVisible = user.ignored,
                openInBrowserUrl = user.pepperUrl,
                shareableUrl = user.pepperUrl,
                shareableUrlTitle = user.username,
            ),
        )
    }
}

/*
 * Messages no one: it always hands NoIgnoredUser to the error handler under MESSAGE_USER.
 */
package app.userprofile

import app.state.NoIgnoredUser

internal suspend fun UserProfileViewModel.messageUserAction() {
    composeErrorHandler().e(
        uiState.value,
        NoIgnoredUser,
        UserProfileAction.MESSAGE_USER,
    )
}

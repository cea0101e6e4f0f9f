/*
 * Maps a GlobalError from a thread-list action to user feedback: some errors call dedicated
 * view-model callbacks, user and token errors show a snackbar message, and the rest post a
 * ViewSnackbar. Every UI call is wrapped in withContext on the main dispatcher, so the handler
 * itself may run on another dispatcher. The modified action is used only in the NoIgnoredUser
 * case.
 */
package presentation.threadlist

import app.compose.widgets.toDisplayText
import app.display.PlainText
import app.display.ResourceId
import app.display.ResourceReference
import app.display.ViewSnackbar
import app.state.AccountRestricted
import app.state.AccountUnavailable
import app.state.AuthenticationRequired
import app.state.EmergencyMode
import app.state.GlobalError
import app.state.NoIgnoredUser
import app.state.OauthInvalidToken
import app.state.UserBanned
import app.state.UserDeleted
import app.state.UserSuspended
import com.tippingcanoe.hukd.R
import kotlinx.coroutines.withContext

internal suspend inline fun ThreadListViewModel.resultSnackbarHandler(result: GlobalError, modified: ThreadAction) {
    when (result) {
        // NoIgnoredUser and AuthenticationRequired are matched by equality rather than by type
        // checks like the branches below.
        NoIgnoredUser -> withContext(coroutineDispatcherProvider.main) {
            onNoIgnoredUser(modified)
        }
        AuthenticationRequired -> withContext(coroutineDispatcherProvider.main) {
            onAuthenticationRequired()
        }
        is UserBanned -> {
            // Text carried in value wins, and only a null value falls back to the string resource;
            // for example UserBanned with value "Banned" shows "Banned", with null it shows
            // snackbar_error_user_banned. The next three branches follow the same pattern.
            val snackbarMessage: ResourceReference = result.value?.let {
                PlainText(it)
            } ?: ResourceId(R.string.snackbar_error_user_banned)
            withContext(coroutineDispatcherProvider.main) {
                showSnackbarHost(snackbarMessage)
            }
        }
        is UserSuspended -> {
            val snackbarMessage: ResourceReference = result.value?.let {
                PlainText(it)
            } ?: ResourceId(R.string.snackbar_error_user_suspended)
            withContext(coroutineDispatcherProvider.main) {
                showSnackbarHost(snackbarMessage)
            }
        }
        is UserDeleted -> {
            val snackbarMessage: ResourceReference = result.value?.let {
                PlainText(it)
            } ?: ResourceId(R.string.snackbar_error_user_deleted)
            withContext(coroutineDispatcherProvider.main) {
                showSnackbarHost(snackbarMessage)
            }
        }
        is OauthInvalidToken -> {
            val snackbarMessage: ResourceReference = result.value?.let {
                PlainText(it)
            } ?: ResourceId(R.string.snackbar_error_oauth_invalid_token)
            withContext(coroutineDispatcherProvider.main) {
                showSnackbarHost(snackbarMessage)
            }
        }
        is AccountRestricted -> withContext(coroutineDispatcherProvider.main) {
            onAccountRestricted()
        }
        is AccountUnavailable -> withContext(coroutineDispatcherProvider.main) {
            onAccountUnavailable()
        }
        is EmergencyMode -> {
            // Shows only the fixed resource whatever the error carries, and goes through
            // viewModelSnackbarHost rather than showSnackbarHost.
            val snackbarEvent = ViewSnackbar(
                ResourceId(R.string.snackbar_error_emergency_mode_enabled),
                0
            )
            withContext(coroutineDispatcherProvider.main) {
                viewModelSnackbarHost(snackbarEvent)
            }
        }
        else -> {
            // Any GlobalError not matched above lands here and shows the text produced by
            // toDisplayText.
            val snackbarEvent = ViewSnackbar(
                result.toDisplayText(),
                0
            )
            withContext(coroutineDispatcherProvider.main) {
                viewModelSnackbarHost(snackbarEvent)
            }
        }
    }
}

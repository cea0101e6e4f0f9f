/*
 * Runs the logout use case once and turns its result into what the logout screen shows. A Failure
 * shows an error with a retry button wired to LogoutRetryAction. A Success runs clearLogoutData on
 * the main dispatcher when no user name is known. Otherwise it shows a logged-out screen naming
 * the user, with a go-back button wired to LogoutGoBackAction.
 */
package logout

import com.tippingcanoe.hukd.R
import app.display.ImageResource
import app.display.PlainText
import app.display.RegularItem
import app.display.ResourceId
import kotlinx.coroutines.withContext
import app.paging2.Failure
import app.paging2.Success
import emptystate.ErrorState
import state.TwoButtonPrimary

internal class LogoutStateCollector(
    private val viewModel: LogoutViewModel,
) {
    suspend fun collect() {
        when (val result = viewModel.logOutUseCase(Unit)) {
            is Success -> {
                val userName = viewModel.userName
                if (userName == null) {
                    // Only clearLogoutData is switched to viewModel.dispatchers.main; the state
                    // assignments in this method run on whatever dispatcher called collect.
                    withContext(viewModel.dispatchers.main) {
                        clearLogoutData(viewModel)
                    }
                } else {
                    viewModel.state.value = TwoButtonPrimary(
                        image = ImageResource(R.drawable.ic_logout),
                        title = ResourceId(R.string.empty_title_logged_out),
                        subtitle = PlainText(userName),
                        firstButton = RegularItem(
                            ResourceId(R.string.empty_button_go_back),
                            LogoutGoBackAction(viewModel),
                        ),
                    )
                }
            }

            is Failure -> {
                viewModel.state.value = ErrorState(
                    subtitle = ResourceId(R.string.empty_description_unknown_error),
                    button = RegularItem(
                        ResourceId(R.string.empty_button_retry),
                        LogoutRetryAction(viewModel),
                    ),
                )
            }
        }
    }
}

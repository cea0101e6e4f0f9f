/*
 * Button callbacks for the logout screen: one reruns logoutRetry, and the other posts Home to
 * stateLiveData.
 */
package logout

internal class LogoutRetryAction(
    private val viewModel: LogoutViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.logoutRetry()
    }
}

internal class LogoutGoBackAction(
    private val viewModel: LogoutViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.stateLiveData.value = Home
    }
}

/*
 * A function with no arguments: kind 0 returns the current section state, and any other kind
 * restarts the initial load of the current user.
 */
package app.screen

class ListStateLambda(
    private val viewModel: UserActionListViewModel,
    private val kind: Int
) : () -> Any {
    override fun invoke(): Any =
        when (kind) {
            0 -> viewModel.userActionsStateFlow.value
            else -> viewModel.setUserId(viewModel.userId, loadInitialData = true)
        }
}

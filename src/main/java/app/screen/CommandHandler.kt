/*
 * Maps screen actions to UI effects: global commands go to the navigator, and the refresh actions
 * toggle the pull-to-refresh spinner.
 */
package app.screen

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.common.navigation.Navigator
import app.databinding.SwipeRefreshListBinding

class CommandHandler(
    private val navigator: Navigator,
    private val binding: SwipeRefreshListBinding,
) : (ScreenAction) -> Unit {
    override fun invoke(command: ScreenAction) {
        when (command) {
            is Global -> {
                navigator.navigate(command.command)
            }

            is RefreshStartedCommand -> {
                (binding.root as SwipeRefreshLayout).isRefreshing = true
            }

            is StopRefreshAnimation -> {
                (binding.root as SwipeRefreshLayout).isRefreshing = false
            }
        }
    }
}

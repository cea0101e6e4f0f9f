/*
 * Turns back presses and navigation events on the logout screen into Activity actions.
 * LogoutBackPressHandler reads the fragment's view model and posts a NavEvent to its
 * stateLiveData. LogoutNavigationHandler acts on such events: Close ends the activity with a
 * result, and Home starts the main activity on a cleared task and then finishes this one.
 */
package logout

import android.app.Activity
import android.content.Intent
import androidx.activity.OnBackPressedCallback
import com.pelnono.presentation.logout.LogoutFragment
import emptystate.LoadingPlaceholder

/**
 * Sealed, so the when in LogoutNavigationHandler covers both cases without an else branch.
 */
internal sealed interface NavEvent

internal object Home : NavEvent

internal class Close(val success: Boolean) : NavEvent

internal class LogoutBackPressHandler(
    private val fragment: LogoutFragment,
) : (OnBackPressedCallback) -> Unit {
    override fun invoke(callback: OnBackPressedCallback) {
        val currentState = fragment.viewModel.value
        // Back presses are ignored while loading
        if (currentState.state.value == LoadingPlaceholder.INSTANCE) {
            return
        }

        // A null userName posts Close(false), which LogoutNavigationHandler turns into
        // RESULT_CANCELED; otherwise Home is posted.
        if (currentState.userName == null) {
            currentState.stateLiveData.value = Close(false)
        } else {
            currentState.stateLiveData.value = Home
        }
    }
}

internal class LogoutNavigationHandler(
    private val fragment: LogoutFragment,
) : (NavEvent) -> Unit {
    override fun invoke(event: NavEvent) {
        val activity: Activity = fragment.requireActivity()

        when (event) {
            is Close -> {
                // RESULT_OK is set only when the event carries success true.
                activity.setResult(if (event.success) Activity.RESULT_OK else Activity.RESULT_CANCELED)
                activity.finish()
            }

            Home -> {
                activity.startActivity(
                    with(fragment.activityBridge) {
                        activity.getMainActivityIntent()
                    }
                        /* Clear the back stack */
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                )
                activity.finish()
            }
        }
    }
}

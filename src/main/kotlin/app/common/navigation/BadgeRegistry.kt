package app.common.navigation

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** Whether the floating action button over the main screen is shown. */
enum class BadgeAction { SHOW, HIDE }

/**
 * Activity-wide state of the floating action button: the screens in the tabs post [BadgeAction]s
 * and the button follows [actions].
 */
class BadgeRegistry : ViewModel() {
    val actions = MutableLiveData<BadgeAction>()

    fun setAction(action: BadgeAction) {
        actions.value = action
    }
}

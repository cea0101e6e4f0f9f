/*
 * Builds an analytics context for the deal screen that carries the action and the thread id. It
 * then emits an OpenMssu2 command with that context on the navigation flow, followed by
 * DestinationLocalDataStore.
 */
package app.reminder.creation

import com.pelnono.analytics.model.OcularContext
import org.json.JSONObject
import com.pelnono.analytics.model.OcularAction
import app.common.navigation.OpenMssu2

class DealScreenTracker(private val action: OcularAction, private val viewModel: ReminderCreationViewModel) {

    suspend operator fun invoke() {
        val context = JSONObject().apply {
            putOpt("screen_name", "deal")
            putOpt("action", action)
            // putOpt skips null values, so a missing threadId leaves the key out of the JSON.
            putOpt("thread_id", viewModel.threadId)
        }.let {
            OcularContext(it.toString())
        }

        viewModel.mutableNavigationEvents.emit(CommandEvent(OpenMssu2(context)))
        viewModel.mutableNavigationEvents.emit(DestinationLocalDataStore)
    }

}

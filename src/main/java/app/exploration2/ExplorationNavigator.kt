/*
 * Builds the launch intent for the exploration thread-list screen and starts it from an activity;
 * startExploration is a thin wrapper over createIntent that always passes no tracking information.
 */
package app.exploration2

import android.content.Context
import android.content.Intent
import com.pelnono.presentation.exploration.ExplorationThreadListActivity
import com.pelnono.presentation.model.ExplorationDefinition
import android.app.Activity

object ExplorationNavigator {
    @JvmStatic
    fun startExploration(activity: Activity, definition: ExplorationDefinition, askForHistoryItem: Boolean) {
        activity.startActivity(
                createIntent(activity, definition, null, askForHistoryItem)
        )
    }

    @JvmStatic
    fun createIntent(context: Context, definition: ExplorationDefinition, trackingInformation: String?,
                     askForHistoryItem: Boolean): Intent {
        return Intent(context, ExplorationThreadListActivity::class.java).apply {
            putExtra("com.pelnono.presentation.extra:exploration_definition", definition)
            putExtra("com.pelnono.presentation.extra:ask_for_history_item", askForHistoryItem)

            // The tracking extra is added only when non-null, so a receiver sees it absent rather
            // than present with a null value.
            trackingInformation?.let {
                putExtra("com.pelnono.presentation.extra:extra_tracking_information", it)
            }
        }
    }
}

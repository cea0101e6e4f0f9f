package drareren

import android.content.Context
import command.GlobalCommandHandler
import actions2.FinishWithUpdate
import actions2.GlobalCommandAction
import actions2.OpenThreadDetailAction
import actions2.PostNewThreadEvent
import android.app.Activity
import android.content.Intent
import app.thread.AbstractThreadActivity
import com.pelnono.analytics.model.OcularContext
import org.json.JSONObject
import kotlinx.coroutines.CoroutineScope

internal class DetailsCollector(
    private val fragment: DrareRenFragment3,
    private val context: Context,
    private val uiState: GlobalCommandHandler,
) : suspend (CoroutineScope) -> Unit {

    /**
     * Handles each details event while the fragment's scope runs.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        // SuspendBlock kind 13's body: commands run through the handler, a form that passed its checks is
        // posted (its user data, as it stands), a posted thread opens in
        // place of the form (with its survey when one is due), an edited one finishes the form with
        // an OK result that says whether the update waits for approval.
        fragment.drareRenDetailsViewModel.events.collect { event ->
            when (event) {
                is GlobalCommandAction -> uiState.handleCommand(event.globalCommand)
                is PostNewThreadEvent.SubmitForm -> fragment.drareRenDetailsViewModel.submit(
                    fragment.drareRenUserDataViewModel.formData, fragment.drareRenPagerViewModel.threadId
                )
                is OpenThreadDetailAction -> {
                    val activity = fragment.requireActivity()
                    val ocularContext = OcularContext(JSONObject().put("screen_name", "postThread_finalDetail").toString())
                    activity.startActivity(
                        AbstractThreadActivity.createIntent(
                            context, ocularContext, false, event.threadId.threadId, event.threadType.typeId, -1L, false,
                            null, null, false, event.showCsatParams, false
                        )
                    )
                    activity.finish()
                }
                is FinishWithUpdate -> fragment.activity?.let { activity ->
                    activity.setResult(Activity.RESULT_OK, Intent().putExtra("key:update_pending", event.updatePending))
                    activity.finish()
                }
            }
        }
    }
}

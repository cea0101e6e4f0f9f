/*
 * Carries out each ThreadAction that NorlaRaViewModel emits for BelraRoFragment: it starts
 * category selection, forwards global commands, opens the posted thread, fills in user data, or
 * closes the activity with or without a result. Events it does not know fall through unchanged.
 * After handling, every event except NoAction is acknowledged through consumeEvent.
 */
package drareren

import android.app.Activity
import android.content.Intent

import actions2.CloseThread
import actions2.FillThreadData
import actions2.FinishWithUpdate
import actions2.GlobalCommandEvent
import actions2.ThreadAction.NoAction
import actions2.OpenCategorySelection
import actions2.OpenThreadDetail
import actions2.ThreadAction
import com.pelnono.analytics.model.OcularContext
import com.pelnono.apps.android.app.activity.DiscussionThreadActivity
import com.pelnono.apps.android.app.activity.FeedbackThreadActivity
import com.pelnono.apps.android.app.activity.GroupSelectionActivity
import com.pelnono.apps.android.presentation.submissionform.DrareRenUserData
import com.pelnono.presentation.thread.ThreadType
import command.GlobalCommandHandler
import org.json.JSONObject

class ThreadEventHandler(
    private val fragment: BelraRoFragment,
    private val commandHandler: GlobalCommandHandler,
) : suspend (ThreadAction) -> Unit {
    override suspend fun invoke(event: ThreadAction) {
        when (event) {
            is OpenCategorySelection -> {
                // -1L is sent when no category is set yet; the chosen group comes back through the
                // launcher's callback in BelraRoFragment.
                fragment.startCategorySelectionForResult.launch(
                    GroupSelectionActivity.createIntent(
                        fragment.requireContext(),
                        event.threadTypeId,
                        event.categoryValue?.id ?: -1L
                    )
                )
            }

            is GlobalCommandEvent -> {
                commandHandler.handleCommand(event.globalCommand)
            }

            is OpenThreadDetail -> {
                val activity = fragment.requireActivity()
                val type = fragment.threadType
                // Only discussion and feedback threads open a detail screen; for any other type
                // nothing happens here and the activity stays open.
                if (type == ThreadType.DISCUSSION) {
                    // Builds the analytics screen context as a JSON string such as
                    // {"screen_name":"discussion_post"}.
                    val screenContext = JSONObject().put("screen_name", "discussion_post").toString()
                    val context = OcularContext(screenContext)
                    activity.startActivity(
                        DiscussionThreadActivity.createIntent(
                            activity, context, true, event.threadId.threadId, -1L, false, event.moderation, false
                        )
                    )
                    // Finishing after the start call replaces the form with the thread screen, so
                    // Back does not return to the form.
                    activity.finish()
                } else if (type == ThreadType.FEEDBACK) {
                    val screenContext = JSONObject().put("screen_name", "feedback_post").toString()
                    val context = OcularContext(screenContext)
                    activity.startActivity(
                        FeedbackThreadActivity.createIntent(
                            activity, context, true, event.threadId.threadId, -1L, false, event.moderation, false
                        )
                    )
                    activity.finish()
                }
            }

            is FillThreadData -> {
                // Takes the first component of the builder's result and casts it; any other type
                // there throws ClassCastException.
                val userData: DrareRenUserData = fragment.drareRenUserDataViewModel
                    .fillUserDataBuilder(event.threadFull, fragment.requireContext()).component1() as DrareRenUserData
                fragment.norlaRaViewModel.updateUserData(userData)
            }

            is CloseThread -> {
                // The nullable activity makes a detached fragment ignore the event instead of
                // throwing.
                fragment.activity?.finish()
            }

            is FinishWithUpdate -> {
                fragment.activity?.let { activity ->
                    val intent = Intent()
                    // The caller reads this extra from the RESULT_OK intent to learn whether an
                    // update is pending.
                    intent.putExtra("key:update_pending", event.updatePending)
                    activity.setResult(Activity.RESULT_OK, intent)
                    activity.finish()
                }
            }

            else -> Unit
        }
        // NoAction is the only event that is not acknowledged.
        if (event !is NoAction) {
            fragment.norlaRaViewModel.consumeEvent()
        }
    }
}

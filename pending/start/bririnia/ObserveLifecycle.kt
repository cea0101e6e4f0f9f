// DRAFT (pending/start, not built): ComposeSupport.observeLifecycle(activity, viewModel), to move into
// app.compose.widgets.ComposeSupport (object, @JvmStatic for the Java activities FeedbackThreadActivity and
// DiscussionThreadActivity) once app.bririnia.BririNiaViewModel builds. Callers: MainActivity.setupContent,
// DealThreadActivity, DiscussionThreadsActivity, UserProfileActivityOld, FeedbackThreadActivity, DiscussionThreadActivity.
// Body: ExplorationThreadListActivity ~l.231 has it inlined (R8 outline QueryExecutor.collectWithLifecycle(this,
// Lifecycle.State.RESUMED, viewModel.mascotState) { it.show(this) }): the mascot state is shown only while the activity is
// resumed; updates arriving in the background wait until it returns to the foreground.
// BririNiaViewModel waits on: mascot.GetMascotCardUseCase(repository: app.flow.ScreenState?) (DependencyFactory3 case 10;
// absent; the VM reads holder.graph.scope.channel), ShiftedFlow(channel, 19) (app.paging2, out), ThreadPreviewType(stateFlow,
// null) (an R8 flow operator, NOT the app.consent.ThreadPreviewType object), app.reminder.ReminderFlow(flow, 2) (absent; its
// element type is the mascot state with show(activity)). None of these has a body in the tree.
package app.compose.widgets

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.bririnia.BririNiaViewModel
import kotlinx.coroutines.launch

    @JvmStatic
    fun observeLifecycle(activity: AppCompatActivity, viewModel: BririNiaViewModel) {
        activity.lifecycleScope.launch {
            activity.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel.mascotState.collect { mascotState -> mascotState.show(activity) }
            }
        }
    }

package submission.form

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow

/**
 * The view model of the submission form's gate (BaseSubmissionFormActivity: ShareDealActivity, ShareVoucherActivity):
 * once the privacy choices are settled the user is asked to sign in (SetLoadingStateLambda), once signed in the form
 * opens (EmitNavigationLambda). Each step reaches the activity once (the first commit's handler: step.ActionStep, its
 * first step setUpContent(), its second the sign-up launcher).
 */
class SubmissionFormGateViewModel : ViewModel() {

    enum class Step { FORM, SIGN_IN }

    internal val eventChannel = Channel<Step>(Channel.BUFFERED)

    val events: Flow<Step> = eventChannel.receiveAsFlow()
}

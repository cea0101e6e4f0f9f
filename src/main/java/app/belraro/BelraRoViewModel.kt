/*
 * Turns presubmission check results and loaded thread data into one-shot effects on results. An
 * accepted check becomes ProceedWithSubmission, a rejected one a snackbar showing its error, a
 * moderated thread a snackbar with a fixed message, and any other thread OpenThreadDetail. A
 * result carrying an analytics session id sends a tracking pixel before its effect is emitted.
 */
package app.belraro

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.analytics.event.CompositeTrackingPixelEvent
import kotlinx.coroutines.Job
import app.common.navigation.ShowSnackbar
import app.display.ResourceId
import app.display.ViewSnackbar
import app.compose.widgets.toErrorMessageText
import app.flow2.CoroutineDispatcherProvider
import app.list.PresubmissionAccepted
import app.list.PresubmissionRejected
import app.list.PresubmissionResult
import app.list.StableIdRegistry
import app.model.ThreadStatus
import app.paging2.Marker
import app.threadvalidation.PreValidateThread
import app.tracking.EventTracker
import com.tippingcanoe.hukd.R
import app.common.user.ThreadFullData
import belraro.state.GlobalCommandAction
import belraro.state.OpenThreadDetail
import belraro.state.ProceedWithSubmission
import belraro.state.BelraRoEffect
import app.lifecycle.SingleLiveEvent

class BelraRoViewModel(
    private val preValidateThread: PreValidateThread,
    private val uniqueIdProvider: StableIdRegistry,
    private val timeProvider: Marker,
    private val coroutineDispatcherProvider: CoroutineDispatcherProvider,
    private val analyticsDispatcher: EventTracker
) : ViewModel() {

    /**
     * Effects are pushed through setValue(); each one reaches an observer once.
     */
    private val _results = SingleLiveEvent<BelraRoEffect>()

    /**
     * Exposes the very object effects are set on, under the same mutable type rather than a
     * read-only view.
     */
    val results: SingleLiveEvent<BelraRoEffect> = _results

    private val _navigationTargets = MutableLiveData<Any>()
    /**
     * Like results, this hands out the mutable object itself.
     */
    val navigationTargets: MutableLiveData<Any> = _navigationTargets

    private var pendingUrl: String? = null

    private var pendingJob: Job? = null

    fun handlePresubmissionResult(result: PresubmissionResult) {
        // A null session id only skips the pixel; the effect below is still emitted.
        result.analyticsSessionId?.let {
            analyticsDispatcher.dispatch(
                CompositeTrackingPixelEvent(
                    it,
                    "thread_presubmission_result"
                )
            )
        }

        // This when is used as a value with no else branch, so it must cover every
        // PresubmissionResult subtype for the code to compile.
        _results.setValue(
            when (result) {
                is PresubmissionAccepted -> ProceedWithSubmission
                is PresubmissionRejected -> GlobalCommandAction(
                    ShowSnackbar(ViewSnackbar(result.error.toErrorMessageText()))
                )
            }
        )
    }

    fun handleDataHolder(dataHolder: ThreadFullData) {
        _results.setValue(
            if (dataHolder.status == ThreadStatus.MODERATED) {
                GlobalCommandAction(
                    ShowSnackbar(
                        ViewSnackbar(
                            ResourceId(R.string.fragment_thread_submission_error_message_moderated_thread)
                        )
                    )
                )
            } else {
                OpenThreadDetail(dataHolder)
            }
        )
    }
}

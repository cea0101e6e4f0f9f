/*
 * Holds the state of the report flow and starts each piece of work as a coroutine on
 * Dispatchers.Default in viewModelScope. The report input is read from savedStateHandle. At
 * creation a saved screen is restored, otherwise the report options are loaded. Screens go out on
 * stepChannel and other commands on resultChannel. The handler functions launched from here read
 * and write screenState and screenKey, so these fields are shared across those coroutines.
 */
package report

import androidx.lifecycle.SavedStateHandle
import app.common.navigation.GlobalErrorMapperFactory
import app.common.navigation.Command
import app.common.navigation.ShowSnackbar
import app.core3.CommentOrigin
import app.core3.Identifiable
import errors.GlobalErrorMapper
import app.flow2.CoroutineDispatcherProvider
import app.paging2.AbstractTask
import app.state.GlobalError
import app.threaddetail2.DateFormatterFactory
import app.tracking.EventTracker
import com.pelnono.presentation.report.ReportOriginParcelable
import com.pelnono.presentation.report.ReportScreenNavigationParcelable
import com.tippingcanoe.hukd.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

class ReportViewModel(
    val savedStateHandle: SavedStateHandle,
    globalErrorMapperFactory: GlobalErrorMapperFactory,
    val listOptionsUseCase: ListReportOptionsUseCase,
    val sendReportUseCase: SendReportUseCase,
    val addReportInfoUseCase: DateFormatterFactory,
    val analyticsDispatcher: EventTracker,
    val coroutineDispatcherProvider: CoroutineDispatcherProvider
) : ViewModel() {
    /**
     * The screen currently shown, or null before the first one. The Expirable step writes it, and
     * error handling copies messages onto it.
     */
    var screenState: ReportScreenNavigation? = null
    var screenKey: String? = null

    /**
     * Navigation state
     */
    val stepChannel: MutableSharedFlow<ReportScreenNavigation> = MutableSharedFlow(1)
    /**
     * stepFlow and resultFlow are the same objects as the channels. stepChannel replays its last
     * screen to each new collector. resultChannel has no replay, so a Command emitted while
     * nothing collects is lost.
     */
    val stepFlow = stepChannel
    val resultChannel: MutableSharedFlow<Command> = MutableSharedFlow()
    val resultFlow = resultChannel

    /**
     * Report input
     */
    val reportType: CommentOrigin = savedStateHandle.get<CommentOrigin>("state:report_type")!!
    /**
     * Both lookups use !!, so creating the view model requires state:report_type and
     * state:report_origin in savedStateHandle. A missing entry throws NullPointerException.
     */
    val reportOrigin: ReportOriginParcelable = savedStateHandle.get<ReportOriginParcelable>("state:report_origin")!!
    var state = 0

    val uiState =
        GlobalErrorMapper(
            { _ -> },
            { },
            R.dimen.deal_thread_detail_snackbar_elevation)

    /**
     * Refers to the most recent launch from init, loadReportOptions or submitStep; each of these
     * overwrites it.
     */
    var job: Job? = null

    init {
        // A state:screen entry that is present but null starts neither the restore nor the loading
        // of options.
        if (savedStateHandle.contains("state:screen")) {
            val parcelableScreen = savedStateHandle.get<ReportScreenNavigationParcelable>("state:screen")
            if (parcelableScreen != null) {
                this.viewModelScope.launch(
                    Dispatchers.Default,
                    block = { saveNavigationState(this@ReportViewModel, parcelableScreen) }
                )
            }
        } else {
            job = this.viewModelScope.launch(
                Dispatchers.Default,
                block = { loadReportOptions(this@ReportViewModel) }
            )
        }
    }

    suspend fun applyResult(
        error: GlobalError
    ) {
        // mapError turns the error into a Command for REPORT_FLOW. A ShowSnackbar puts its
        // snackbar text in the error of a FirstScreen or SecondScreen, and any other screen is
        // emitted unchanged. With no screen the snackbar is dropped, and other Commands go to
        // resultChannel.
        val result = uiState.mapError(
            error,
            ReportAction.REPORT_FLOW
        )

        when (result) {
            is ShowSnackbar -> {
                val screenState = screenState ?: return
                val nextScreenState = when (screenState) {
                    is FirstScreen ->
                        screenState.copy(
                            error = result.snackbar.text
                        )

                    is SecondScreen ->
                        screenState.copy(
                            error = result.snackbar.text
                        )

                    else -> screenState
                }

                stepChannel.emit(nextScreenState)
            }

            else -> resultChannel.emit(result)
        }
    }

    fun startReport() {
        this.viewModelScope.launch(
            Dispatchers.Default,
            block = { reportFlowError(this@ReportViewModel) }
        )
    }

    fun submitStep(reportStep: Identifiable) {
        // reportResultHandler calls this with a Cacheable send step, and it also takes the info
        // steps. Each call runs reportStepHandler in a new coroutine held by job.
        job = this.viewModelScope.launch(
            Dispatchers.Default
        ) { reportStepHandler(reportStep) }
    }
    /** Shows [state] again, or starts over when there is none (the loading screen's retry). */
    fun resetReport(state: ReportScreenNavigation?) {
        this.viewModelScope.launch(Dispatchers.Default) { resetReportState(this@ReportViewModel, state) }
    }

    /** Sends the current screen to the activity again. */
    fun emitPendingReport() {
        this.viewModelScope.launch(Dispatchers.Default) { report.emitPendingReport(this@ReportViewModel) }
    }

    /** Loads the report options again and shows the first screen. */
    fun loadReportOptions() {
        job = this.viewModelScope.launch(Dispatchers.Default) { report.loadReportOptions(this@ReportViewModel) }
    }

    /** Takes the checked text of the second screen: a send step to submit, or the errors to show. */
    fun handle(result: AbstractTask) {
        // Validation outcomes are handled in their own coroutine, and a success launches a further
        // one through submitStep.
        this.viewModelScope.launch(Dispatchers.Default) { reportResultHandler(result) }
    }
}

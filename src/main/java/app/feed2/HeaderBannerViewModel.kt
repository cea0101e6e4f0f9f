/*
 * Loads header banner items for the given criteria and exposes them, together with one-shot
 * navigation commands, as StateFlows. loadHeaderBanner collects the use case's flow into uiState
 * on the default dispatcher. Click and enable tracking run in the extension functions in this
 * package, which write to the same command flow.
 */
package app.feed2

import app.list.StableIdRegistry
import androidx.annotation.VisibleForTesting
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.pelnono.presentation.model.Criteria
import com.tippingcanoe.hukd.R
import app.flow2.CoroutineDispatcherProvider
import errors.GlobalErrorMapper
import app.gallery.toCriteriaFilter
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.common.navigation.OpenLogin
import com.pelnono.analytics.model.OcularAction
import app.common.navigation.GlobalErrorMapperFactory
import presentation.threadlist.CoroutineScopeHolder
import analytics2.EventTransmitter
import usecases.GetHeaderBannerUseCase

/**
 * ViewModel for the [HeaderBannerFragment]. The criteria and the analytic screen name are read
 * from the [savedStateHandle].
 */
class HeaderBannerViewModel(
    private val savedStateHandle: SavedStateHandle,
    globalErrorMapperFactory: GlobalErrorMapperFactory,
    internal val dispatcherProvider: CoroutineDispatcherProvider,
    internal val threadListAnalytics: CoroutineScopeHolder,
    internal val analytics: EventTransmitter,
    private val uniqueIdProvider: StableIdRegistry,
    private val getHeaderBannerUseCase: GetHeaderBannerUseCase
) : ViewModel() {
    /**
     * Only the latest load may run, and it is cancelled before each new one starts.
     */
    private var loadJob: Job? = null

    @VisibleForTesting
    internal val mutableUiState = MutableStateFlow<FeedItemMarker>(LoadingState)
    /**
     * Read-only view, so only this class and tests can change the state.
     */
    val uiState: StateFlow<FeedItemMarker> = mutableUiState

    @VisibleForTesting
    internal val mutableCommandState = MutableStateFlow<GlobalCommandEvent>(NoCommand)
    /**
     * The fragment resets this to NoCommand after handling a command.
     */
    val commandState: StateFlow<GlobalCommandEvent> = mutableCommandState

    /**
     * A missing criteria argument throws IllegalArgumentException when the view model is built.
     */
    @VisibleForTesting
    internal var criteria: Criteria = requireNotNull(savedStateHandle["arg:criteria"])
    /**
     * The first lambda publishes an OpenLogin command, and the second retries by reloading the
     * banner.
     */
    private val stateLoader = GlobalErrorMapper(
        { _: OcularAction -> mutableCommandState.value = GlobalCommand(OpenLogin) },
        { loadHeaderBanner() },
        R.dimen.deal_thread_detail_snackbar_elevation
    )

    fun loadHeaderBanner() {
        loadJob?.cancel()
        // Every value from the use case replaces the ui state, so the last emission wins.
        loadJob = viewModelScope.launch(dispatcherProvider.default) {
            val criteriaFilter = criteria.toCriteriaFilter()

            getHeaderBannerUseCase(criteriaFilter)
                .collect { uiState ->
                    mutableUiState.value = uiState
                }
        }
    }

    /**
     * The launch is in viewModelScope, so the work is cancelled when the view model is cleared.
     */
    fun onClickedHeaderBannerItem(dataHolder: HeaderBannerTagDisplayModel.DataHolder) {
        viewModelScope.launch {
            withContext(dispatcherProvider.default) {
                trackOcularClick(dataHolder)
            }
        }
    }

    fun trackBannerEnableEventIfNotBlank() {
        viewModelScope.launch {
            withContext(dispatcherProvider.default) {
                loadOcularContext()
            }
        }
    }

    /**
     * Throws IllegalArgumentException if the argument is absent; tracking and navigation both call
     * this.
     */
    fun getAnalyticScreenName(): String {
        return requireNotNull(savedStateHandle.get<String>("arg:analytic_screen_name"))
    }
}

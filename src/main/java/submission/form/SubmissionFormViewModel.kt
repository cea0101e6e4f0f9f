package submission.form

import account.cleanup.GetUserProfileParams
import account.cleanup.UserProfileUseCase
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.event.AnalyticsEventName
import app.analytics.event.AnalyticsProperty
import app.analytics.event.CompositeTrackingPixelEvent
import app.flow2.CoroutineDispatcherProvider
import app.ids.LongId
import app.submission.state.DrareRenPagerViewState
import app.tracking.EventTracker
import automapping.LaunchGroupAutomappingUseCase
import com.pelnono.presentation.submissionform.SubmissionFormNavigationSource
import com.pelnono.presentation.submissionform.model.ShouldDisplayTips
import com.pelnono.presentation.thread.ThreadType
import display.model.DrareRenStep
import display.model.PagerDirection
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.update
import actions2.CloseAction
import actions2.HandleEditError
import actions2.Navigate
import actions2.ViewAction
import kotlinx.coroutines.launch
import postthread.PostThreadMutexUseCase
import app.state.GlobalError

/**
 * Holds pager state for the submission form, reads its setup from the saved state handle and
 * reports screen views to analytics.
 */
class SubmissionFormViewModel(
    internal val savedStateHandle: SavedStateHandle,
    private val coroutineDispatcherProvider: CoroutineDispatcherProvider,
    internal val getUserProfile: UserProfileUseCase,
    private val launchGroupAutomapping: LaunchGroupAutomappingUseCase,
    internal val postThreadMutexUseCase: PostThreadMutexUseCase,
    private val analyticsDispatcher: EventTracker
) : ViewModel() {
    /**
     * The "arg:" key wins over "state:", so a launch argument takes precedence; null when neither
     * key holds a value.
     */
    internal val threadId = (savedStateHandle.get<Long>("arg:thread_id") ?:
    savedStateHandle.get<Long>("state:thread_id"))?.let { LongId(it) }
    private val _stateFlow: MutableStateFlow<DrareRenPagerViewState> = MutableStateFlow(DrareRenPagerViewState(0, false, null, null, null, PagerDirection.NONE));
    internal val stateFlow: MutableStateFlow<DrareRenPagerViewState> = _stateFlow;
    internal val _eventFlow: MutableSharedFlow<ViewAction> = MutableSharedFlow();
    /**
     * Replay is 0, so events emitted while nobody collects are dropped rather than delivered
     * later.
     */
    internal val eventFlow: SharedFlow<ViewAction> = _eventFlow.shareIn(viewModelScope, SharingStarted.WhileSubscribed(), 0);
    private val navigationSource: SubmissionFormNavigationSource
    private val threadType: ThreadType
    private val _tipsStateFlow: MutableStateFlow<ShouldDisplayTips>
    internal final val tipsStateFlow: MutableStateFlow<ShouldDisplayTips>
        get() {
            return this._tipsStateFlow;
        }


    init {
        // Saved state is read before arguments, so a restored process keeps its source; a missing
        // value in both fails construction.
        this.navigationSource = this.savedStateHandle.get<SubmissionFormNavigationSource>("state:navigation_source")
            ?: this.savedStateHandle.get<SubmissionFormNavigationSource>("arg:navigation_source")
            ?: throw IllegalStateException("No Source found in saved state handle")
        this.threadType = this.savedStateHandle.get<ThreadType>("state:thread_type")
            ?: this.savedStateHandle.get<ThreadType>("arg:thread_type")
            ?: throw IllegalStateException("No Thread Type found in saved state handle")
        // Tips flags only come from saved state; without them both default to false.
        var tipsModel: ShouldDisplayTips? = this.savedStateHandle.get<ShouldDisplayTips>("state:should_display_tips");
        if (tipsModel == null) {
            tipsModel = ShouldDisplayTips(false, false);
        }

        this._tipsStateFlow = MutableStateFlow(tipsModel);
        // Writing both values back under "state:" keys lets them survive process death even if the
        // arguments are gone.
        this.savedStateHandle.set("state:navigation_source", this.navigationSource);
        this.savedStateHandle.set("state:thread_type", this.threadType);
        // Profile fetch starts with construction and is cancelled when the view model is cleared.
        viewModelScope.launch(coroutineDispatcherProvider.default) {
            getUserProfile.fetchProfile(GetUserProfileParams(true, false));
        }
    }

    /**
     * The form state property is always "submit", whatever step is being tracked.
     */
    private fun submissionFormEventContext(threadType: ThreadType): Map<AnalyticsProperty, String> {
        return buildMap {
            put(AnalyticsProperty.SUBMISSION_FORM_NAVIGATION_SOURCE, navigationSource.value);
            put(AnalyticsProperty.THREAD_TYPE_ID, threadType.typeId.toString());
            put(AnalyticsProperty.SUBMISSION_FORM_STATE, "submit");
        }
    }

    /**
     * Resets the transition to NONE so that a loading change does not replay a pager animation.
     */
    internal fun setLoading(isSubmitting: Boolean) {
        viewModelScope.launch(coroutineDispatcherProvider.default) {
            // Updates atomically, so a concurrent change to other fields is kept.
            _stateFlow.update { it.copy(isSubmitting = isSubmitting, direction = PagerDirection.NONE) }
        }
    }

    /** Back on the first step: the form closes, asking first when something was entered (DrareRenPagerEventHandler). */
    internal fun close() {
        viewModelScope.launch(coroutineDispatcherProvider.default) { _eventFlow.emit(CloseAction(confirm = true)) }
    }

    internal fun hasThreadId(): Boolean {
        return this.threadId != null;
    }

    internal fun trackScreenView(currentStep: DrareRenStep) {
        // Exhaustive over DrareRenStep; a new step must add its event and screen name here.
        val pair: Pair<AnalyticsEventName, String> = when (currentStep) {
            DrareRenStep.CHECK_URL_STEP -> Pair(AnalyticsEventName.SUBMISSION_FORM_LINK_SCREEN_VIEW, "postThread_link");
            DrareRenStep.GALLERY_STEP -> Pair(AnalyticsEventName.SUBMISSION_FORM_GALLERY_SCREEN_VIEW, "postThread_imageGallery");
            DrareRenStep.ESSENTIALS_STEP -> Pair(AnalyticsEventName.SUBMISSION_FORM_ESSENTIALS_SCREEN_VIEW, "postThread_essentials");
            DrareRenStep.DESCRIPTION_STEP -> Pair(AnalyticsEventName.SUBMISSION_FORM_DESCRIPTION_SCREEN_VIEW, "postThread_description");
            DrareRenStep.DETAILS_STEP -> Pair(AnalyticsEventName.SUBMISSION_FORM_DETAILS_SCREEN_VIEW, "postThread_finalDetail");
        };
        val eventName: AnalyticsEventName = pair.first;
        val screenName: String = pair.second;
        viewModelScope.launch(coroutineDispatcherProvider.default) {
            analyticsDispatcher.dispatch(CompositeTrackingPixelEvent(eventName, submissionFormEventContext(threadType), screenName));
        }
    }

    internal fun saveStep(currentStep: DrareRenStep) {
        viewModelScope.launch(coroutineDispatcherProvider.default) {
            _stateFlow.update { it.copy(index = currentStep.value, direction = PagerDirection.BACK) };
        }
    }

    internal fun onStepChanged(newDirection: DrareRenStep) {
        viewModelScope.launch(coroutineDispatcherProvider.default) {
            _stateFlow.update { it.copy(index = newDirection.value, direction = PagerDirection.NEXT) };
            _eventFlow.emit(Navigate(newDirection))
        }
    }

    /**
     * Sets the local-deal preset the essentials step is given (DrareRenScreenActionHandler sets it before
     * it moves the form forward, so the step starts with it).
     */
    internal fun prefillLocalDeal(prefilledLocalDeal: Boolean?) {
        _stateFlow.update { it.copy(prefilledLocalDeal = prefilledLocalDeal) }
    }

    /**
     * Marks the last page move as done, so the pager does not add or pop a page again for the same
     * state.
     */
    internal fun syncPagerState() {
        _stateFlow.update { it.copy(direction = PagerDirection.NONE) }
    }

    /**
     * Follows the pager's step index (restored from its saved state): a step other than the
     * current one is moved to.
     */
    internal fun observeCurrentStep(currentStep: StateFlow<Int>) {
        viewModelScope.launch(coroutineDispatcherProvider.default) {
            currentStep.collect { index ->
                _stateFlow.update {
                    when {
                        index > it.index -> it.copy(index = index, direction = PagerDirection.NEXT)
                        index < it.index -> it.copy(index = index, direction = PagerDirection.BACK)
                        else -> it
                    }
                }
            }
        }
    }

    /**
     * Writes the flag into the tips state, leaving isSubmitting to setLoading.
     */
    internal fun setTipsDisplayed(isTipsDisplayed: Boolean) {
        viewModelScope.launch(coroutineDispatcherProvider.default) {
            _tipsStateFlow.update { it.copy(shouldDisplayTips = isTipsDisplayed) };
        }
    }

    /**
     * The link step's first call is pending (DrareRenFragment, while the tips call is not done): ShouldDisplayTipsLambda
     * loads whether the user is to see tips and, for an edit, the thread that fills the form (FillUserData).
     */
    internal fun onUrlCheckPending() {
        viewModelScope.launch(coroutineDispatcherProvider.default, block = ShouldDisplayTipsLambda(this))
    }

    /** The thread could not be loaded for its edit (ShouldDisplayTipsLambda): the link step shows the error. */
    internal suspend fun launchError(error: Any?) {
        _eventFlow.emit(HandleEditError(error as GlobalError))
    }

    /**
     * formfix2-26: whether the link step's prefilled fields arrived (DrareRenScreenActionHandler's HandlePreFilledFields):
     * true once they did, null while no deal was prefilled or after the link was cleared. Kept in the saved state, so
     * a restored form still knows it. (This version's pager state holds no prefilled deal itself; the mark is the
     * smallest holder its one reader, the "no link" reset, needs.)
     */
    internal val prefilledDeal: Boolean?
        get() = savedStateHandle.get<Boolean>("state:prefilled_deal")

    /** The link step's prefilled fields arrived (called even when the action carries none): the deal is prefilled. */
    internal fun onPreFilledFieldsReceived() {
        savedStateHandle["state:prefilled_deal"] = true
    }

    /** The link was dropped (NavigateForward with shouldClearLink): what it prefilled no longer counts. */
    internal fun clearLink() {
        savedStateHandle.remove<Boolean>("state:prefilled_deal")
    }

    /**
     * formfix2-26: whether the link step's tips were shown in this form already (DrareRenTipsCollector, once the tips
     * call is done). A user who is not to see tips has none to show. The collector asks right before it shows them,
     * so asking marks them shown; the mark is saved, so a restart or a new STARTED does not show them again.
     */
    internal fun hasShownTips(): Boolean {
        val shown = savedStateHandle.get<Boolean>("state:tips_shown") == true || !_tipsStateFlow.value.shouldDisplayTips
        savedStateHandle["state:tips_shown"] = true
        return shown
    }

    /**
     * formfix2-26: the essentials are valid (DrareRenEventCollector): the tips the next steps show (the description
     * step's, FragmentHostLambda) are loaded again before the form moves on. This version's only tips data is the
     * profile's shouldDisplayTips flag (no call takes a deal's type, title or price), so they select nothing more:
     * the flag is fetched and saved as for the link step.
     */
    @Suppress("UNUSED_PARAMETER")
    internal fun loadTips(threadType: ThreadType, title: String?, price: String?) {
        // An edit's form was filled once, on the link step: a second load would put the thread's fields over the edits.
        if (threadId == null) onUrlCheckPending()
    }

    /**
     * formfix-25: the pager's handled event (DrareRenPagerEventHandler, after each action but NoAction). The other
     * version kept the last action as a banner state to clear; here events are a SharedFlow without replay, so a
     * handled event is gone once delivered: clearing drops whatever the flow still keeps for late collectors.
     */
    @OptIn(kotlinx.coroutines.ExperimentalCoroutinesApi::class)
    internal fun clearBanner() {
        _eventFlow.resetReplayCache()
    }
}

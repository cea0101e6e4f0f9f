package cards

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.cards.MultiPurposeCard
import app.flow2.CoroutineDispatcherProvider
import app.forum.ThreadTicketDetailInteractor
import app.lifecycle.SingleLiveEvent
import app.session.SessionChecker
import app.session.SessionRefresher
import app.threadlist.ThreadListViewCountRepository
import kotlinx.coroutines.launch
import mainscreen.BannerAction

/**
 * The main screen's money-transparency onboarding, shared by MainActivity and MainViewPagerFragment (activity
 * scope; DependencyFactory2 case 2 builds it). On creation one more thread-list view is counted and, when the
 * money message is due, Filter posts on Main (CardStateSuspend); a banner action marks the message as dealt with
 * (CardInitSuspend). CardLoadSuspend (a thread visit counted towards the save-button reminder onboarding) has
 * no caller in the tree: no member for it here. Launching CardStateSuspend from init is inferred (nothing calls a
 * start; MainViewPagerFragment only creates the shared instance).
 */
class ReportRegistry(
    val coroutineDispatcherProvider: CoroutineDispatcherProvider,
    incrementThreadListViewCountUseCase: ThreadListViewCountRepository,
    shouldDisplayMoneyMessageUseCase: SessionChecker,
    markMoneyMessageAsInteractedWithUseCase: SessionRefresher,
    incrementSaveButtonReminderOnboardingThreadVisitCount: ThreadTicketDetailInteractor,
) : ViewModel() {

    // The names the split suspend bodies (CardStateSuspend, CardInitSuspend, CardLoadSuspend) read.
    val cardPreparer = incrementThreadListViewCountUseCase
    val sessionChecker = shouldDisplayMoneyMessageUseCase
    val sessionRefresher = markMoneyMessageAsInteractedWithUseCase
    val detailInteractor = incrementSaveButtonReminderOnboardingThreadVisitCount

    /** What the user did with the banner; MainActivity.handleAction answers it. */
    val events: MutableLiveData<BannerAction> = SingleLiveEvent()

    /** The card the main screen shows; Filter sets it when the money message is due (MainActivityCallback kind 3 shows it). */
    val cards: MutableLiveData<MultiPurposeCard> = SingleLiveEvent()

    init {
        viewModelScope.launch(coroutineDispatcherProvider.background) { CardStateSuspend(this@ReportRegistry)() }
    }

    fun onActionClicked() {
        viewModelScope.launch(coroutineDispatcherProvider.background) { CardInitSuspend(this@ReportRegistry)() }
    }
}

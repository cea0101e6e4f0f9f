package cylelia

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.list.StableIdRegistry
import notifications.lorlaza.OnboardingStep
import app.display.DefaultSuccessPopover
import app.display.PlainText
import app.display.PopoverDisplayCommand
import app.display.DialogCommand
import app.display.OpenUrlInBrowserCommand
import app.state.GlobalError
import app.merge.OnboardingHandler
import app.flow2.CoroutineDispatcherProvider
import app.merge.OnboardingActionHandler
import app.paging2.Failure
import app.paging2.Success
import app.display.ErrorToPopoverTransformer
import app.tracking.EventTracker
import lorlaza.LorlazaFetcher
import notifications.lorlaza.LorlazaSubscriptionStateChangeResult
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.adapters2.SimpleAdapterDelegateFactory
import paging.PagedListManager
import presentation.threadlist.FunctionObserver

/**
 * Messages reach observers through one mediator whose single source is swapped as paging sources
 * change.
 */
class LorlazaViewModel(
  savedStateHandle: SavedStateHandle,
  @JvmField val dispatcher: CoroutineDispatcherProvider,
  val pagedListManager: PagedListManager,
  val getMessages: OnboardingActionHandler,
  private val toggleSubscription: OnboardingHandler,
  val getSubscriptionState: LorlazaFetcher,
  val analyticsHelper: ScreenEventLogger,
  private val subscriptionChangeTransformer: SimpleAdapterDelegateFactory,
  @JvmField val errorToPopoverTransformer: ErrorToPopoverTransformer,
  val messageToDisplayMapper: StableIdRegistry,
  val analyticsDispatcher: EventTracker,
) : ViewModel() {

  val trackingInformation: String? = savedStateHandle["state:extra_tracking_information"]
  val iconState = MutableLiveData<IconState>()
  @JvmField
  val pendingMessages = MutableLiveData<DialogCommand>()
  private var currentSource: LiveData<Any?> = MutableLiveData()
  private val mediator = MediatorLiveData<Any?>()
  val messages: LiveData<Any?> = mediator
  private val toastQueue = MutableLiveData<Any?>()
  val toasts: LiveData<Any?> = toastQueue
  private var job: Job? = null

  init {
    // The placeholder source is registered so onCleared can always remove currentSource.
    mediator.addSource(currentSource, FunctionObserver(6) { mediator.value = it })
    viewModelScope.launch(dispatcher.default) { PicksReloadJob(this@LorlazaViewModel) }
  }

  override fun onCleared() {
    // Detaches the paging source from the shared paged list so it does not outlive this view
    // model.
    pagedListManager.source?.let { (pagedListManager.pagedList as MediatorLiveData<*>).removeSource(it) }
    mediator.removeSource(currentSource)
  }

  fun startCollecting() {
    // Cancelling first keeps at most one load job running per view model.
    job?.cancel()
    job = viewModelScope.launch(dispatcher.default) { PicksLoadJob(this@LorlazaViewModel) }
    @Suppress("UNCHECKED_CAST")
    val newSource = pagedListManager.pagedList as MediatorLiveData<Any?>
    // LiveData sources must be added and removed on the main thread, hence the switch.
    viewModelScope.launch(dispatcher.main) {
      // Re-adding the same source would register a second observer, so an unchanged list is
      // skipped.
      if (currentSource != newSource) {
        mediator.removeSource(currentSource)
        mediator.addSource(newSource, FunctionObserver(15) { mediator.value = it })
        currentSource = newSource
      }
    }
  }

  /** A tapped link of a message row: sent as the newsletter link click (UrlClickJob), then opened (the toasts' observer opens it). */
  fun onMessageUrlClick(url: String, analyticsId: String) {
    viewModelScope.launch(dispatcher.default) {
      UrlClickJob(this@LorlazaViewModel, url, analyticsId)
      toastQueue.postValue(OpenUrlInBrowserCommand(url))
    }
  }

  /**
   * Loads the page of older picks after the shown ones, unless a load is running or the list shown
   * is not the picks' (the welcome's own list, OnboardingCoroutine, holds its one row).
   */
  fun loadMore() {
    if (job?.isActive == true || currentSource != pagedListManager.pagedList) return
    job = viewModelScope.launch(dispatcher.default) {
      val result = pagedListManager.loadMore(messageToDisplayMapper)
      if (result is Failure) withContext(dispatcher.main) { PicksResultJob(this@LorlazaViewModel, result.value as GlobalError) }
    }
  }

  /**
   * Returns true only when the toggle succeeded; a failure queues an error and yields false.
   */
  internal suspend fun drainMessages(): Boolean = withContext(dispatcher.default) {
    // Captured before the toggle so a failure can restore it.
    val previousState = iconState.value
    val result = toggleSubscription.handle(Unit)
    when (result) {
      is Success -> {
        val modified = result.value as LorlazaSubscriptionStateChangeResult
        withContext(dispatcher.main) {
          val popover = DefaultSuccessPopover(
            title = PlainText(modified.messageTitle),
            message = PlainText(modified.message)
          )
          // Set directly, which is allowed because this block runs on the main dispatcher.
          pendingMessages.value = PopoverDisplayCommand(popover)
        }
        true
      }
      is Failure -> {
        val error = result.value
        withContext(dispatcher.main) { toastQueue.postValue(errorToPopoverTransformer(error as GlobalError)) }
        // The toggle failed, so the state shown before it is put back.
        iconState.postValue(previousState)
        false
      }
    }
  }

  /**
   * The stored subscription step (PicksReloadJob's collector): it sets the menu icon, and the
   * first step known loads the messages (the onboarding step shows the welcome's own list,
   * OnboardingCoroutine, and fetches nothing); a failed read is shown as an error.
   */
  internal suspend fun onSubscriptionState(task: Any?) {
    if (task is Success) {
      val step = task.value as OnboardingStep
      // The messages load once each new step past onboarding is known (a subscribe shows its picks at once).
      val first = lastStep != step
      lastStep = step
      iconState.postValue(
        when (step) {
          OnboardingStep.SUBSCRIBED -> SubscribedIconShownState.SUBSCRIBED_ICON_SHOWN
          OnboardingStep.UNSUBSCRIBED -> UnsubscribedIconShowedState.UNSUBSCRIBED_ICON_SHOWN
          else -> HiddenState.HIDDEN_STATE
        }
      )
      if (step == OnboardingStep.ONBOARDING) {
        withContext(dispatcher.main) { OnboardingCoroutine(this@LorlazaViewModel, null).invoke(null, null) }
      } else if (first) {
        withContext(dispatcher.main) { startCollecting() }
      }
    } else if (task is Failure) {
      withContext(dispatcher.main) { toastQueue.value = errorToPopoverTransformer(task.value as GlobalError) }
    }
  }

  /** The last stored step seen by [onSubscriptionState]. */
  private var lastStep: OnboardingStep? = null

  /**
   * Shows [source]'s rows in place of the shown list's (LorlazaSourceSwitcher: the welcome's own
   * list); on the main thread.
   */
  fun switchSource(source: LiveData<Any?>) {
    if (currentSource != source) {
      mediator.removeSource(currentSource)
      mediator.addSource(source, FunctionObserver(15) { mediator.value = it })
      currentSource = source
    }
  }

  /**
   * The onboarding button: the step moves on (saved once the privacy choices were given), and the
   * stored step's change loads the messages.
   */
  fun onOnboardingCompleted() {
    viewModelScope.launch(dispatcher.default) {
      val result = getMessages.execute(OnboardingStep.ONBOARDED_WITHOUT_CONSENT)
      if (result is Failure) withContext(dispatcher.main) { toastQueue.value = errorToPopoverTransformer(result.value as GlobalError) }
    }
  }

  companion object {
    /**
     * The subscription toggle (RefreshPicksJob after the unsubscribe confirmation, SubscriptionToggleJob
     * while not subscribed): unsubscribes through [drainMessages] (its result popover), or subscribes
     * (a failure shown as an error). The stored step then changes, and PicksReloadJob's collector
     * updates the icon.
     */
    suspend fun loadDataForItemTypes(viewModel: LorlazaViewModel) {
      // A page still loading would store the state from before the toggle over the new one: it is dropped (PagedListManager).
      viewModel.job?.cancel()
      if (viewModel.iconState.value == SubscribedIconShownState.SUBSCRIBED_ICON_SHOWN) {
        viewModel.drainMessages()
      } else {
        val result = viewModel.getMessages.execute(OnboardingStep.SUBSCRIBED)
        if (result is Failure) {
          withContext(viewModel.dispatcher.main) { viewModel.toastQueue.value = viewModel.errorToPopoverTransformer(result.value as GlobalError) }
        }
      }
    }

    /** While subscribed, the toggle first asks to confirm (EmitEmptyStateCoroutine); onConfirmed then reloads. */
    fun emitEmptyStateCoroutine(viewModel: LorlazaViewModel) {
      EmitEmptyStateCoroutine(viewModel, null).invoke(null, null)
    }
  }
}

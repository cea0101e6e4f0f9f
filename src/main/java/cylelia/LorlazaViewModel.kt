package cylelia

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.adapters2.ObjectHolder
import app.display.DefaultSuccessPopover
import app.display.PlainText
import app.display.PopoverDisplayCommand
import app.merge.OnboardingHandler
import app.flow2.CoroutineDispatcherProvider
import app.merge.OnboardingActionHandler
import app.paging2.Failure
import app.paging2.Success
import app.display.ErrorToPopoverTransformer as DateFormatterFactory
import app.tracking.EventTracker
import lorlaza.LorlazaFetcher
import notifications.lorlaza.LorlazaSubscriptionStateChangeResult
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import mapping.SimpleAdapterDelegateFactory
import paging.PagedListManager
import presentation.threadlist.FunctionObserver

/**
 * Messages reach observers through one mediator whose single source is swapped as paging sources
 * change.
 */
class LorlazaViewModel(
  savedStateHandle: SavedStateHandle,
  private val dispatcher: CoroutineDispatcherProvider,
  val pagedListManager: PagedListManager,
  val getMessages: OnboardingActionHandler,
  private val toggleSubscription: OnboardingHandler,
  val getSubscriptionState: LorlazaFetcher,
  val analyticsHelper: ScreenEventLogger,
  private val subscriptionChangeTransformer: SimpleAdapterDelegateFactory,
  val errorToPopoverTransformer: DateFormatterFactory,
  val messageToDisplayMapper: ObjectHolder,
  val analyticsDispatcher: EventTracker,
) : ViewModel() {

  val trackingInformation: String? = savedStateHandle["state:extra_tracking_information"]
  val iconState = MutableLiveData<IconState>()
  val pendingMessages = MutableLiveData<PopoverDisplayCommand>()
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
        withContext(dispatcher.main) { toastQueue.postValue(errorToPopoverTransformer(error)) }
        // The toggle failed, so the state shown before it is put back.
        iconState.postValue(previousState)
        false
      }
    }
  }
}

/*
 * Holds the arguments for one of two view models and builds that view model from a
 * SavedStateHandle. Each constructor sets kind and stores its arguments in the same fields, most
 * typed Any. create reads kind and casts each field back to the type that constructor took. The
 * casts succeed only while each constructor fills the fields that create reads for its kind, in
 * the order that kind's branch expects.
 */
package cylelia

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.merge.OnboardingHandler
import app.flow2.CoroutineDispatcherProvider
import app.list.StableIdRegistry
import app.merge.OnboardingActionHandler
import app.display.ErrorToPopoverTransformer
import app.tracking.EventTracker
import lorlaza.LorlazaFetcher
import kotlinx.coroutines.CoroutineScope
import app.adapters2.SimpleAdapterDelegateFactory
import app.list.AdapterOnBindItemCollectorFactory
import app.sync3.UserActivityRepositoryImpl
import useractivity.MarkUserActivityAsReadUseCase
import paging.PagedListManager
import ui.useractivity.UserActivityListViewModel
import viewmodel.AssistedViewModelFactory

class LorlazaViewModelFactory : AssistedViewModelFactory {
  /**
   * Set to 0 by the first constructor and 1 by the second; create picks the view model from it.
   */
  private val kind: Int
  private val dispatcher: CoroutineDispatcherProvider
  /**
   * Holds the PagedListManager for kind 0 and the CoroutineScope for kind 1, so create casts it
   * differently per branch.
   */
  private val scope: Any
  private val analyticsDispatcher: EventTracker
  private val handler: Any
  private val subscriptionTransformer: Any
  private val subscriptionState: Any
  private val analyticsHelper: Any
  private val domainTransformer: Any
  private val errorTransformer: Any
  private val messageMapper: Any

  /**
   * These are the LorlazaViewModel arguments, which create passes back after the handle in this
   * same order.
   */
  constructor(
    dispatcher: CoroutineDispatcherProvider,
    pagedListManager: PagedListManager,
    getMessages: OnboardingActionHandler,
    toggleSubscription: OnboardingHandler,
    getSubscriptionState: LorlazaFetcher,
    analyticsHelper: ScreenEventLogger,
    subscriptionChangeTransformer: SimpleAdapterDelegateFactory,
    errorToPopoverTransformer: ErrorToPopoverTransformer,
    messageToDisplayMapper: StableIdRegistry,
    analyticsDispatcher: EventTracker
  ) {
    // Kind 0 means create builds a LorlazaViewModel from these arguments.
    this.kind = 0
    this.dispatcher = dispatcher
    // The paged list manager is kept under scope, and create's kind-0 branch casts it back to
    // PagedListManager.
    this.scope = pagedListManager
    this.analyticsDispatcher = analyticsDispatcher
    this.handler = getMessages
    this.subscriptionTransformer = toggleSubscription
    this.subscriptionState = getSubscriptionState
    this.analyticsHelper = analyticsHelper
    this.domainTransformer = subscriptionChangeTransformer
    this.errorTransformer = errorToPopoverTransformer
    this.messageMapper = messageToDisplayMapper
  }

  /**
   * These are the UserActivityListViewModel arguments; subscriptionTransformer and analyticsHelper
   * both take a UserActivityRepositoryImpl.
   */
  constructor(
    dispatcher: CoroutineDispatcherProvider,
    scope: CoroutineScope,
    analyticsDispatcher: EventTracker,
    handler: MarkUserActivityAsReadUseCase,
    subscriptionTransformer: UserActivityRepositoryImpl,
    subscriptionState: AdapterOnBindItemCollectorFactory,
    analyticsHelper: UserActivityRepositoryImpl,
    domainTransformer: StableIdRegistry,
    errorTransformer: Any,
    messageMapper: Any
  ) {
    // Kind 1 makes create build a UserActivityListViewModel.
    this.kind = 1
    this.dispatcher = dispatcher
    this.scope = scope
    this.analyticsDispatcher = analyticsDispatcher
    this.handler = handler
    this.subscriptionTransformer = subscriptionTransformer
    this.subscriptionState = subscriptionState
    this.analyticsHelper = analyticsHelper
    this.domainTransformer = domainTransformer
    this.errorTransformer = errorTransformer
    this.messageMapper = messageMapper
  }

  /**
   * Only the two constructors set kind, so every value other than 0 reaches the
   * UserActivityListViewModel branch.
   */
  override fun create(handle: SavedStateHandle): ViewModel = if (kind == 0) {
    LorlazaViewModel(
      handle,
      dispatcher,
      scope as PagedListManager,
      handler as OnboardingActionHandler,
      subscriptionTransformer as OnboardingHandler,
      subscriptionState as LorlazaFetcher,
      analyticsHelper as ScreenEventLogger,
      domainTransformer as SimpleAdapterDelegateFactory,
      errorTransformer as ErrorToPopoverTransformer,
      messageMapper as StableIdRegistry,
      analyticsDispatcher
    )
  } else {
    // Each cast names the type the second constructor took for that field, so it holds for
    // factories built through it.
    UserActivityListViewModel(
      handle,
      dispatcher,
      scope as CoroutineScope,
      analyticsDispatcher,
      handler as MarkUserActivityAsReadUseCase,
      subscriptionTransformer as UserActivityRepositoryImpl,
      subscriptionState as AdapterOnBindItemCollectorFactory,
      analyticsHelper as UserActivityRepositoryImpl,
      domainTransformer as StableIdRegistry
    )
  }
}

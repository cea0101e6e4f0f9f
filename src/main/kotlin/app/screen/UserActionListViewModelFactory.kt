package app.screen

import account.cleanup.UserActionPaginator
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.common.navigation.GlobalErrorMapperFactory
import app.flow2.CoroutineDispatcherProvider
import app.list.AdapterOnBindItemCollectorFactory
import app.list.StableIdRegistry
import app.tracking.EventTracker
import viewmodel.AssistedViewModelFactory

/**
 * Builds the profile's actions page's view model over the screen's saved state (UserActionListFragment's
 * userActionListViewModelFactory). One [paginator] serves both the list's pages and its flow.
 */
class UserActionListViewModelFactory(
    private val dispatcherProvider: CoroutineDispatcherProvider,
    private val analyticsDispatcher: EventTracker,
    private val uniqueIdProvider: StableIdRegistry,
    private val adapterOnBindItemCollectorFactory: AdapterOnBindItemCollectorFactory,
    private val globalErrorMapperFactory: GlobalErrorMapperFactory,
    private val paginator: UserActionPaginator,
) : AssistedViewModelFactory {

    override fun create(handle: SavedStateHandle): ViewModel = UserActionListViewModel(
        handle,
        dispatcherProvider,
        analyticsDispatcher,
        uniqueIdProvider,
        adapterOnBindItemCollectorFactory,
        globalErrorMapperFactory,
        UserActionListFlowCollectorFactory(dispatcherProvider, paginator, uniqueIdProvider),
        paginator,
    )
}

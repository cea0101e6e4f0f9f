package ui.useractivity

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.flow2.CoroutineDispatcherProvider
import app.list.AdapterOnBindItemCollectorFactory
import app.list.StableIdRegistry
import app.sync3.UserActivityRepositoryImpl
import app.tracking.EventTracker
import kotlinx.coroutines.CoroutineScope
import useractivity.MarkUserActivityAsReadUseCase
import viewmodel.AssistedViewModelFactory

/**
 * Builds the Notifications tab's view model over the screen's saved state (UserActivityListFragment's
 * userActivityListViewModelFactory; in the tree only as one kind of the R8-merged
 * cylelia.LorlazaViewModelFactory). [applicationScope] outlives the screen, so a read mark sent on a
 * tap is not cancelled when the tap leaves it.
 */
class UserActivityListViewModelFactory(
    private val dispatcherProvider: CoroutineDispatcherProvider,
    private val applicationScope: CoroutineScope,
    private val analyticsDispatcher: EventTracker,
    private val markAllAsRead: MarkUserActivityAsReadUseCase,
    private val userActivityRepository: UserActivityRepositoryImpl,
    private val adapterOnBindItemCollectorFactory: AdapterOnBindItemCollectorFactory,
    private val uniqueIdProvider: StableIdRegistry,
) : AssistedViewModelFactory {

    override fun create(handle: SavedStateHandle): ViewModel = UserActivityListViewModel(
        handle,
        dispatcherProvider,
        applicationScope,
        analyticsDispatcher,
        markAllAsRead,
        userActivityRepository,
        adapterOnBindItemCollectorFactory,
        userActivityRepository,
        uniqueIdProvider,
    )
}

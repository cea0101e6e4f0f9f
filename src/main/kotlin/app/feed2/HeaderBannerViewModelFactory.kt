package app.feed2

import analytics2.EventTransmitter
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.common.navigation.GlobalErrorMapperFactory
import app.flow2.CoroutineDispatcherProvider
import app.list.StableIdRegistry
import presentation.threadlist.CoroutineScopeHolder
import usecases.GetHeaderBannerUseCase
import viewmodel.AssistedViewModelFactory

/**
 * HeaderBannerFragment's view model factory (its headerBannerViewModelFactory): a
 * [HeaderBannerViewModel] over the fragment's saved state (criteria and analytics screen name).
 */
class HeaderBannerViewModelFactory(
    private val dispatcherProvider: CoroutineDispatcherProvider,
    private val analytics: EventTransmitter,
    private val uniqueIdProvider: StableIdRegistry,
    private val getHeaderBannerUseCase: GetHeaderBannerUseCase,
) : AssistedViewModelFactory {

    override fun create(handle: SavedStateHandle): ViewModel = HeaderBannerViewModel(
        handle,
        GlobalErrorMapperFactory(),
        dispatcherProvider,
        CoroutineScopeHolder,
        analytics,
        uniqueIdProvider,
        getHeaderBannerUseCase,
    )
}

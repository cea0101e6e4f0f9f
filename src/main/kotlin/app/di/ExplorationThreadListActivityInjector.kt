package app.di

import analytics2.AnalyticsDependencies
import analytics2.EventTransmitter
import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.work.WorkManager
import app.analytics.event.Transformer
import app.bririnia.BririNiaViewModel
import app.common.navigation.ExplorationViewModel
import app.exploration2.ExplorationThreadListFragment
import app.feed2.HeaderBannerFragment
import app.feed2.HeaderBannerTagAdapterDelegateFactory
import app.feed2.HeaderBannerViewModelFactory
import app.flow2.CoroutineDispatcherProvider
import app.home.AppInstanceInfoCache
import app.image.ImageLoaderFactory
import app.list.StableIdRegistry
import app.paging2.Marker
import app.sync3.WrappedConnectionAdapterFactory
import app.viewmodel.ViewModelFactory
import bridges.ActivityBridge
import com.pelnono.database.PepperDatabase
import com.pelnono.presentation.exploration.ExplorationThreadListActivity
import command.GlobalCommandHandlerFactory
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector_Factory
import dagger.internal.MapBuilder
import javax.inject.Provider
import mascot.GetMascotCardUseCase
import presentation.threadlist.ThreadListFragment
import state.ScreenState
import usecases.GetHeaderBannerUseCase

/**
 * ExplorationThreadListActivity's injector, built from the singleton component: the activity's fields, the view
 * model factory its screens share (the activity's mascot, the exploration pager's and the header banner's shared
 * ExplorationViewModel) and the injectors of the fragments it shows (its list pages as the Home tab's, its pager, its
 * header banner). AppComponent.mapOfClassOfAndProviderOfAndroidInjectorFactoryOf puts it under the activity's class.
 */
class ExplorationThreadListActivityInjector(val singletonComponent: AppComponent) : AndroidInjector<Any> {

    private val context get() = singletonComponent.contextProvider.get() as Context
    private val dispatchers get() = singletonComponent.instanceProvider.get() as CoroutineDispatcherProvider
    private val appInstanceInfoCache get() = singletonComponent.appInstanceInfoCacheProvider.get() as AppInstanceInfoCache
    private val pepperDatabase get() = singletonComponent.pepperDatabaseProvider.get() as PepperDatabase

    fun createViewModelFactory(): ViewModelFactory = ViewModelFactory(
        MapBuilder.newMapBuilder<Class<out ViewModel>, Provider<ViewModel>>(2)
            .put(BririNiaViewModel::class.java, Provider {
                BririNiaViewModel(GetMascotCardUseCase(ScreenState(singletonComponent.bririniaLocalDataStoreProvider.get() as app.store.BririniaLocalDataStore)))
            })
            .put(ExplorationViewModel::class.java, Provider { ExplorationViewModel() })
            .build()
    )

    /** The multi-list pager: the factory of the ExplorationViewModel it shares with the activity. */
    fun injectExplorationThreadListFragment(fragment: ExplorationThreadListFragment) {
        fragment.pagerLifecycleOwner = createViewModelFactory()
    }

    /** The header banner: its view model over the stored banner of the list's criteria, and its tag row. */
    fun injectHeaderBannerFragment(fragment: HeaderBannerFragment) {
        val database = pepperDatabase
        val dispatcherProvider = dispatchers
        val stableIds = StableIdRegistry()
        fragment.headerBannerViewModelFactory = HeaderBannerViewModelFactory(
            dispatcherProvider,
            EventTransmitter(AnalyticsDependencies(singletonComponent.workManagerProvider.get() as WorkManager,
                singletonComponent.timeProvider.get() as Marker), Transformer(), dispatcherProvider),
            stableIds,
            GetHeaderBannerUseCase(database.headerBannerDao(), database.destinationDao(), dispatcherProvider, stableIds),
        )
        fragment.viewModelFactory = createViewModelFactory()
        fragment.adapterFactory = WrappedConnectionAdapterFactory()
        fragment.globalCommandHandlerFactory = GlobalCommandHandlerFactory()
        fragment.headerBannerTagAdapterDelegateFactory = HeaderBannerTagAdapterDelegateFactory()
        fragment.appInstanceInfoCache = appInstanceInfoCache
        fragment.imageLoaderFactory = ImageLoaderFactory(context)
    }

    @Suppress("UNCHECKED_CAST")
    private fun <T : Any> injectorOf(inject: (T) -> Unit): Provider<AndroidInjector.Factory<*>> =
        Provider { AndroidInjector.Factory<T> { AndroidInjector<T> { instance -> inject(instance) } } }

    override fun inject(instance: Any) {
        val activity = instance as ExplorationThreadListActivity
        // A single list is a ThreadListFragment like the Home tab's pages: the same injector.
        val home = MainActivitySubcomponent(singletonComponent)
        activity.androidInjector = DispatchingAndroidInjector_Factory.newInstance(
            MapBuilder.newMapBuilder<Class<*>, Provider<AndroidInjector.Factory<*>>>(3)
                .putAll(singletonComponent.mapOfClassOfAndProviderOfAndroidInjectorFactoryOf())
                .put(ThreadListFragment::class.java, injectorOf(home::injectThreadListFragment))
                .put(ExplorationThreadListFragment::class.java, injectorOf(::injectExplorationThreadListFragment))
                .put(HeaderBannerFragment::class.java, injectorOf(::injectHeaderBannerFragment))
                .build(),
            emptyMap()
        )
        activity.viewModelFactory = createViewModelFactory()
        activity.imageLoaderFactory = ImageLoaderFactory(context)
        activity.activityBridge = ActivityBridge()
    }
}

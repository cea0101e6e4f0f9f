package app.di

import app.flow2.CoroutineDispatcherProvider
import app.home.AppInstanceInfoCache
import app.list.StableIdRegistry
import command.GlobalCommandHandlerFactory
import delegate.InAppReviewDelegateFactory
import app.sync3.WrappedConnectionAdapterFactory
import com.pelnono.apps.android.presentation.MainActivity
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector_Factory
import dagger.internal.MapBuilder
import inappupdate.InAppUpdateDelegateFactory
import presentation.threadlist.ThreadListFragment
import thread.mainlist.MainViewPagerFragment

/**
 * MainActivity's injector. The view model factory and the Home tab's fragment injectors come from
 * an activity component over the singleton component; the rest from the singleton component.
 */
class MainActivitySubcomponent(val singletonComponent: AppComponent) : AndroidInjector<Any> {

    val activityComponent = ActivityComponentImpl(singletonComponent)

    @Suppress("UNCHECKED_CAST")
    override fun inject(instance: Any) {
        val activity = instance as MainActivity
        // The application's injector factories, and those of the fragments the Home tab shows.
        activity.androidInjector = DispatchingAndroidInjector_Factory.newInstance(
            MapBuilder.newMapBuilder<Class<*>, javax.inject.Provider<AndroidInjector.Factory<*>>>(3)
                .putAll(singletonComponent.mapOfClassOfAndProviderOfAndroidInjectorFactoryOf())
                .put(ThreadListFragment::class.java, activityComponent.firstProvider as javax.inject.Provider<AndroidInjector.Factory<*>>)
                .put(MainViewPagerFragment::class.java, activityComponent.thirdProvider as javax.inject.Provider<AndroidInjector.Factory<*>>)
                .build(),
            emptyMap()
        )
        activity.adapterFactory = WrappedConnectionAdapterFactory()
        activity.uniqueIdProvider = StableIdRegistry()
        val dispatcherProvider = singletonComponent.instanceProvider.get() as CoroutineDispatcherProvider
        activity.coroutineDispatcherProvider = dispatcherProvider
        activity.appInstanceInfoCache = singletonComponent.appInstanceInfoCacheProvider.get() as AppInstanceInfoCache
        activity.globalCommandHandlerFactory = GlobalCommandHandlerFactory()
        activity.inAppUpdateDelegateFactory = InAppUpdateDelegateFactory(dispatcherProvider)
        activity.viewModelFactory = activityComponent.createViewModelFactory()
        // MainActivity's GetUserProfileUseCase is account.cleanup.UserProfileUseCase(UserRepositoryImpl): the component
        // has no UserRepositoryImpl yet (AuthUserRemoteStoreImpl, network DI): activity.getUserProfileUseCase waits on it.
        // searchSuggestionViewModelFactory: search-23's factory (pending/start/search) and its use cases.
        activity.inAppReviewDelegateFactory = InAppReviewDelegateFactory(dispatcherProvider)
    }
}

package app.di

import android.content.Context
import app.account.session.AuthenticatedUserRepository
import app.account.session.PepperPreferences
import com.pelnono.analytics.database.AnalyticsDatabase
import app.data.cursor.PepperDatabaseCallback
import app.core2.AppComponents
import app.tracking.PepperAnalyticsConfigurator
import analytics2.AnalyticsDependencies
import analytics2.EventTransmitter
import app.analytics.event.Transformer
import app.flow3.LegacyRequestWithSessionIdEnricher
import app.flow3.StateHolder
import analytics.events.ClientDeps
import app.notification.NotificationHelper
import country.CountryConfigurationProvider
import usecase.IsUserAuthenticatedUseCase
import account.cleanup.GetUserProfileUseCase
import app.continuation2.DeviceInfoTransmitter
import app.coroutine2.ScheduleDeviceInfoTransmissionRepositoryImpl
import app.di2.DependencyFactory
import app.network.api.JobSchedulerHolder
import app.notification.schedule.WorkManagerHolder
import app.di2.ServiceFactory
import app.di2.ServiceProvider
import app.di2.ServiceProvider2
import app.di2.SwitchingProvider
import app.flow2.CoroutineDispatcherProvider
import app.paging2.Marker
import app.prefs.AppPreferences
import app.worker.AppWorkerFactory
import analytics.AnalyticsTracker
import appstate.AdsConfig
import notifications.IterableNotificationHandler
import settings.AppSettings
import appbase.BaseApplication
import com.pelnono.apps.android.app.PepperApplication
import com.pelnono.apps.android.presentation.MainActivity
import com.pelnono.database.PepperDatabase
import com.pelnono.sharedpreferences.database.PreferencesDatabase
import config.AppConfig
import cookies.CookieHandlerRef
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.DispatchingAndroidInjector_Factory
import dagger.internal.DoubleCheck
import dagger.internal.InstanceFactory
import dagger.internal.MapBuilder
import helpers.AdjustHelper
import java.net.CookieManager
import kotlinx.coroutines.CoroutineScope
import scheduler.PostDeviceScheduler
import timber.log.Timber
import work.WorkManagerHelper

/**
 * The app's singleton component. Every provider field is built once, here, in dependency order;
 * singleton bindings are double-checked so that each get() returns the same instance.
 */
class AppComponent(application: BaseApplication, appConfig: AppConfig) {

    @JvmField val application: BaseApplication = application

    @JvmField val applicationProvider: dagger.internal.Provider<*> = InstanceFactory.create(application)

    @JvmField val contextProvider: dagger.internal.Provider<*> = InstanceFactory.create<Context>(appConfig.context)

    // CoroutineDispatcherProvider
    @JvmField val instanceProvider: dagger.internal.Provider<*> = DoubleCheck.provider(ServiceProvider(10))

    // The application scope: one SupervisorJob for the process.
    @JvmField val coroutineScopeProvider: dagger.internal.Provider<*> = DoubleCheck.provider(ServiceProvider(11))

    @JvmField val preferencesDatabaseProvider: dagger.internal.Provider<*> =
        DoubleCheck.provider(ServiceProvider2(contextProvider, 22))

    // ServiceProvider case 8: the graph's one CountryConfigurationProvider.
    @JvmField val countryConfigurationProvider: dagger.internal.Provider<*> = DoubleCheck.provider(ServiceProvider(8))

    @JvmField val isUserAuthenticatedUseCaseProvider: dagger.internal.Provider<*> = dagger.internal.Factory<Any> {
        IsUserAuthenticatedUseCase(
            AuthenticatedUserRepository(
                instanceProvider.get() as CoroutineDispatcherProvider,
                (preferencesDatabaseProvider.get() as PreferencesDatabase).authenticatedUserDao(),
            )
        )
    }

    // ServiceFactory case 2: the analytics events database ("pepper_analytics.db").
    @JvmField val analyticsDatabaseProvider: dagger.internal.Provider<*> =
        DoubleCheck.provider(ServiceFactory(contextProvider, 2))

    @JvmField val analyticsConfiguratorProvider: dagger.internal.Provider<*> =
        dagger.internal.Factory<Any> { PepperAnalyticsConfigurator(contextProvider.get() as Context) }

    /** InitialConfigSync's module: app.di2.DependencyFactory case 3 (its lazy slot is the IsUserAuthenticatedUseCase). */
    @JvmField val appComponentsProvider: dagger.internal.Provider<*> = DependencyFactory(
        contextProvider, instanceProvider, analyticsConfiguratorProvider, isUserAuthenticatedUseCaseProvider, 3,
    )

    @JvmField val pepperDatabaseCallbackProvider: dagger.internal.Provider<*> = DoubleCheck.provider(
        dagger.internal.Factory<Any> {
            val context = contextProvider.get() as Context
            PepperDatabaseCallback(
                coroutineScopeProvider.get() as CoroutineScope,
                appComponentsProvider.get() as AppComponents,
                AppPreferences(context),
                PepperPreferences(context),
            )
        }
    )

    @JvmField val pepperDatabaseProvider: dagger.internal.Provider<*> =
        DoubleCheck.provider(SwitchingProvider(contextProvider, pepperDatabaseCallbackProvider, 13))

    @JvmField val workerFactoryProvider: dagger.internal.Provider<*> =
        DoubleCheck.provider(InstanceFactory.create(AppWorkerFactory(ComponentHolder(this))))

    @JvmField val workManagerProvider: dagger.internal.Provider<*> =
        DoubleCheck.provider(SwitchingProvider(contextProvider, workerFactoryProvider, 14))

    @JvmField val postDeviceSchedulerProvider: dagger.internal.Provider<*> = ServiceProvider2(workManagerProvider, 16)

    // The cookie manager keeps its cookies in memory, for the process.
    @JvmField val cookieStoreProvider: dagger.internal.Provider<*> = InstanceFactory.create(CookieManager().cookieStore)

    @JvmField val cookieManagerProvider: dagger.internal.Provider<*> =
        DoubleCheck.provider(ServiceFactory(cookieStoreProvider, 28))

    @JvmField val mainActivity: dagger.internal.Provider<*> = InstanceFactory.create(ActivityInjectorFactory2(this, 22))

    /** The injector factories of the components Android creates, keyed by their class. */
    fun mapOfClassOfAndProviderOfAndroidInjectorFactoryOf(): Map<Class<*>, javax.inject.Provider<AndroidInjector.Factory<*>>> {
        @Suppress("UNCHECKED_CAST")
        return MapBuilder.newMapBuilder<Class<*>, javax.inject.Provider<AndroidInjector.Factory<*>>>(1)
            .put(MainActivity::class.java, mainActivity as javax.inject.Provider<AndroidInjector.Factory<*>>)
            .build()
    }

    fun androidInjector(): DispatchingAndroidInjector<Any> =
        DispatchingAndroidInjector_Factory.newInstance(mapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), emptyMap())

    /** Fills the application's injected fields. */
    fun inject(application: BaseApplication) {
        val instance = application as PepperApplication
        val context = contextProvider.get() as Context
        val dispatcherProvider = instanceProvider.get() as CoroutineDispatcherProvider
        val coroutineScope = coroutineScopeProvider.get() as CoroutineScope
        val cookieManager = cookieManagerProvider.get() as CookieManager
        instance.pepperDatabase = pepperDatabaseProvider.get() as PepperDatabase
        instance.preferencesDatabase = preferencesDatabaseProvider.get() as PreferencesDatabase
        instance.postDeviceScheduler = postDeviceSchedulerProvider.get() as PostDeviceScheduler
        instance.cookieHandlerRef = CookieHandlerRef(cookieManager)
        instance.injector = androidInjector()
        instance.coroutineScope = coroutineScope
        instance.workManagerHelper = WorkManagerHelper(context, workerFactoryProvider.get() as AppWorkerFactory)
        instance.notificationHelper = NotificationHelper(context)
        instance.cookieManager = cookieManager
        instance.coroutineDispatcherProvider = dispatcherProvider
        instance.timberTree = Timber.DebugTree()
        instance.countryConfigurationProvider = countryConfigurationProvider.get() as CountryConfigurationProvider
        instance.getUserProfileUseCase = GetUserProfileUseCase(isUserAuthenticatedUseCaseProvider.get().let { (it as IsUserAuthenticatedUseCase).repository })
        // The attribution events go out through the analytics transmitter (WorkManager jobs).
        instance.adjustHelper = AdjustHelper(
            coroutineScope,
            EventTransmitter(
                AnalyticsDependencies(workManagerProvider.get() as androidx.work.WorkManager, ServiceProvider(7).get() as Marker),
                Transformer(),
                dispatcherProvider,
            ),
        )
        // ApiHttpClient reads the enricher from the application; it wraps the analytic session
        // state holder (analytics DAO from the AnalyticsDatabase graph: ServiceFactory).
        instance.stateHolder = StateHolder(ClientDeps((analyticsDatabaseProvider.get() as AnalyticsDatabase).eventDao(), dispatcherProvider), coroutineScope, dispatcherProvider)
        instance.mLegacyRequestWithSessionIdEnricher = LegacyRequestWithSessionIdEnricher(instance.stateHolder)
        // As app.di3.ServiceFactory cases 14-16 build it.
        instance.scheduleDeviceInfoTransmissionUseCase = DeviceInfoTransmitter(
            ScheduleDeviceInfoTransmissionRepositoryImpl(
                JobSchedulerHolder(WorkManagerHolder(workManagerProvider.get() as androidx.work.WorkManager))
            )
        )
        // Still to wire: getApprovedUserZalleTor (app.privacy.ApprovedTrackersVersionManager implements
        // the use case; main's privacy chain), changeStartingTab (app.di2.DependencyFactory3 builds
        // DefaultPreferencesSetup(defaultPreferencesRepository)).
        instance.analyticsTracker = AnalyticsTracker()
        instance.iterableNotificationHandler = IterableNotificationHandler(instance)
        instance.appSettings = AppSettings()
        instance.adsConfig = AdsConfig()
    }
}

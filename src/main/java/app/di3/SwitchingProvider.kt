/*
 * Builds one object kind on demand, choosing the recipe by an integer id fixed at construction and
 * feeding it values from two wrapped providers. The primary constructor takes both providers and
 * the id, while the secondary one hard-wires id 17 with ProviderKeys.provider9 as the second
 * source. Each get() resolves the providers its branch needs, casts their values to the types that
 * branch expects and calls a constructor, so every call returns a new object and nothing is cached
 * here. Ids 0 to 18 have their own branches, and any other id falls through to the SponsoredBundle
 * recipe.
 */
package app.di3

import android.content.Context
import androidx.work.WorkerParameters
import app.account.session.AnonymousUserPreferencesLocalDataStore
import app.account.session.AuthenticatedUserRepository
import app.account.session.ComponentFactory
import app.activity.PostUserActivityConfigurationUseCaseImpl
import app.analytics2.AnalyticReportUseCase
import app.analytics2.AnalyticsEventReportRepositoryImpl
import app.analytics2.NotificationPayloadRepository
import app.continuation2.DeviceInfoTransmitter
import app.coroutine2.DeviceRepositoryImpl
import app.database.SponsoredBundle
import app.database2.ListDao
import app.di2.ProviderKeys
import app.flow2.CoroutineDispatcherProvider
import app.network.api.DeviceApi
import app.network.api.DeviceApiAdapter
import app.network.api.GenericRemoteDataStore
import app.network.api.GroupApi
import app.network.api.GroupApiAdapter
import app.network.api.KeywordApi
import app.privacy.ConsentToAllZalleTorAndSchedule
import app.privacy.ConsentToAllUserZalleTorUseCase
import app.privacy.SetZalleTorAndSchedule
import app.privacy.SetUserZalleTorUseCase
import app.reorder.ImageHolder
import app.remote.AnalyticsEventReportRepository
import app.store.CoroutineScopedStore
import app.sync3.UserActivityRepositoryImpl
import app.thread3.ThreadImageViewModel
import app.tracking.EventTracker
import com.pelnono.apps.android.backgroundjob.worker.SmileyDownloadWorker
import com.squareup.moshi.Moshi
import kotlinx.coroutines.CoroutineScope
import user.data.CounterRepository
import app.sync2.CacheDao
import preferences.DeviceInfoLocalStore
import preferences.PreferencesContext
import zalletor.ZalleTorLocalStore
import zalletor.UserZalleTorRepository
import usecase.IsUserAuthenticatedUseCase
import privacyconfig.PrivacyChoiceConfigurationProvider

/**
 * Creates the binding selected by [providerId] from the two wrapped providers.
 */
internal class SwitchingProvider : dagger.internal.Factory<Any> {
    /**
     * Source of the first constructor argument in every branch; typed as javax Provider, which the
     * dagger Provider arguments can be assigned to.
     */
    private val firstProvider: javax.inject.Provider<*>
    /**
     * Source of the second input; branch 16 hands this provider on whole instead of calling get()
     * on it.
     */
    private val secondProvider: javax.inject.Provider<*>
    /**
     * Selects the branch in get(); being a val, it keeps one instance building the same kind of
     * object for its whole life.
     */
    private val providerId: Int

    /**
     * The caller must pair the id with providers whose values fit that branch's casts; no check
     * happens until get() runs.
     */
    constructor(
        firstProvider: dagger.internal.Provider<*>,
        secondProvider: dagger.internal.Provider<*>,
        providerId: Int,
    ) {
        this.firstProvider = firstProvider
        this.secondProvider = secondProvider
        this.providerId = providerId
    }

    /**
     * Fixes id 17, so get() casts the delegate's value to ZalleTorLocalStore and provider9's value
     * to PrivacyChoiceConfigurationProvider, then returns a UserZalleTorRepository.
     */
    constructor(delegateProvider: dagger.internal.Provider<*>) {
        providerId = 17
        firstProvider = delegateProvider
        secondProvider = ProviderKeys.provider9
    }

    /**
     * Each call resolves the providers afresh; a value of the wrong type makes the Kotlin as-cast
     * throw ClassCastException.
     */
    override fun get(): Any {
        when (providerId) {
            0 -> {
                // In most branches the first provider's value is also the first constructor
                // argument; branches 11 and 17 reverse that order.
                val notificationPayloadRepository = firstProvider.get() as NotificationPayloadRepository
                val analyticsEventReportRepository = secondProvider.get() as AnalyticsEventReportRepository
                return AnalyticsEventReportRepositoryImpl(notificationPayloadRepository, analyticsEventReportRepository)
            }

            1 -> {
                val coroutineDispatchersProvider = firstProvider.get() as CoroutineDispatcherProvider
                val getThreadImageListUseCase = secondProvider.get() as ImageHolder
                return ThreadImageViewModel(coroutineDispatchersProvider, getThreadImageListUseCase)
            }

            2 -> {
                val userActivityRepository = firstProvider.get() as UserActivityRepositoryImpl
                val isUserAuthenticatedUseCase = secondProvider.get() as IsUserAuthenticatedUseCase
                return PostUserActivityConfigurationUseCaseImpl(userActivityRepository, isUserAuthenticatedUseCase)
            }

            // Shares DeviceInfoTransmitter as second input with branch 4; the two differ only in
            // the consent use case type and the class built.
            3 -> {
                val userZalleTorUseCase = firstProvider.get() as ConsentToAllUserZalleTorUseCase
                val deviceRepository = secondProvider.get() as DeviceInfoTransmitter
                return ConsentToAllZalleTorAndSchedule(userZalleTorUseCase, deviceRepository)
            }

            4 -> {
                val setUserZalleTorUseCase = firstProvider.get() as SetUserZalleTorUseCase
                val deviceRepository = secondProvider.get() as DeviceInfoTransmitter
                return SetZalleTorAndSchedule(setUserZalleTorUseCase, deviceRepository)
            }

            5 -> {
                val analyticsEventReportRepository = firstProvider.get() as AnalyticsEventReportRepository
                // The value named workScheduler is cast to EventTracker, so the second provider
                // must yield an EventTracker.
                val workScheduler = secondProvider.get() as EventTracker
                return AnalyticReportUseCase(analyticsEventReportRepository, workScheduler)
            }

            // Builds a new SmileyDownloadWorker from the Context and WorkerParameters the
            // providers yield each time this runs.
            6 -> {
                val context = firstProvider.get() as Context
                val workerParameters = secondProvider.get() as WorkerParameters
                return SmileyDownloadWorker(context, workerParameters)
            }

            7 -> {
                val dispatcher = firstProvider.get() as CoroutineDispatcherProvider
                val localStore = secondProvider.get() as CacheDao
                return AnonymousUserPreferencesLocalDataStore(dispatcher, localStore)
            }

            // Branches 8, 9 and 10 run identical code, so those ids produce the same kind of
            // ComponentFactory.
            8 -> {
                val context = firstProvider.get() as Context
                val dispatchers = secondProvider.get() as CoroutineDispatcherProvider
                return ComponentFactory(context, dispatchers)
            }

            9 -> {
                val context = firstProvider.get() as Context
                val dispatchers = secondProvider.get() as CoroutineDispatcherProvider
                return ComponentFactory(context, dispatchers)
            }

            10 -> {
                val context = firstProvider.get() as Context
                val dispatchers = secondProvider.get() as CoroutineDispatcherProvider
                return ComponentFactory(context, dispatchers)
            }

            // DeviceRepositoryImpl receives the remote adapter first and the local store second,
            // the reverse of the order the providers are read.
            11 -> {
                val localDataStore = firstProvider.get() as DeviceInfoLocalStore
                val remoteDataStore = secondProvider.get() as DeviceApiAdapter
                return DeviceRepositoryImpl(remoteDataStore, localDataStore)
            }

            // Branches 12 to 14 each pair an API interface from the first provider with a Moshi
            // instance from the second.
            12 -> {
                val postDeviceRetrofitService = firstProvider.get() as DeviceApi
                val moshi = secondProvider.get() as Moshi
                return DeviceApiAdapter(postDeviceRetrofitService, moshi)
            }

            13 -> {
                val groupRetrofitService = firstProvider.get() as GroupApi
                val moshi = secondProvider.get() as Moshi
                return GroupApiAdapter(groupRetrofitService, moshi)
            }

            14 -> {
                val keywordRetrofitService = firstProvider.get() as KeywordApi
                val moshi = secondProvider.get() as Moshi
                return GenericRemoteDataStore(keywordRetrofitService, moshi)
            }

            // The CoroutineScope comes from the second provider, so the scope's lifetime is
            // decided by whoever supplies it.
            15 -> {
                val coroutineDispatchersProvider = firstProvider.get() as CoroutineDispatcherProvider
                val coroutineScope = secondProvider.get() as CoroutineScope
                return CoroutineScopedStore(coroutineDispatchersProvider, coroutineScope)
            }

            16 -> {
                val context = firstProvider.get() as Context
                // The provider itself is handed over, not its value.
                return PreferencesContext(context, secondProvider)
            }

            17 -> {
                val localStore = firstProvider.get() as ZalleTorLocalStore
                val configurationProvider = secondProvider.get() as PrivacyChoiceConfigurationProvider
                // Passes the configuration provider first and the local store second, reversing
                // the read order; the secondary constructor always lands here.
                return UserZalleTorRepository(configurationProvider, localStore)
            }

            18 -> {
                val coroutineDispatchersProvider = firstProvider.get() as CoroutineDispatcherProvider
                // The value named developerSettingsLocalDataStore is cast to CounterRepository, so
                // the second provider must yield one.
                val developerSettingsLocalDataStore = secondProvider.get() as CounterRepository
                return AuthenticatedUserRepository(coroutineDispatchersProvider, developerSettingsLocalDataStore)
            }

            else -> {
                // Handles every id outside 0 to 18, negative ones included; the providers must
                // then yield a CoroutineDispatcherProvider and a ListDao.
                val coroutineDispatchersProvider = firstProvider.get() as CoroutineDispatcherProvider
                val topicDao = secondProvider.get() as ListDao
                return SponsoredBundle(coroutineDispatchersProvider, topicDao)
            }
        }
    }
}

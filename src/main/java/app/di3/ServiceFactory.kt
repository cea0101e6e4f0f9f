/*
 * Builds one of many dependencies through a single Dagger Factory, where an integer index picks
 * which type to construct from the wrapped provider's value. Every branch calls provider.get() and
 * casts the result to the one type that branch needs. It then either passes that value to a
 * constructor or, in the Retrofit branches, asks Retrofit to create a service interface. Several
 * branches consume another branch's output type: 14 builds the JobSchedulerHolder taken by 15,
 * whose repository is taken by 16; 19 creates the AnalyticsApi taken by 17, whose adapter is taken
 * by 18; 22 builds the ComponentHolder taken by 3, 4 and 5.
 */
package app.di3

import android.content.Context
import app.account.session.AnonymousUserPreferencesLocalDataStore
import app.account.session.ComponentFactory
import app.account.session.LorlazaPreferences
import app.account.session.UserActivityCounterStore
import app.adapter.delegates.ThreadDataViewModel
import app.adapter.delegates.ThreadViewModel
import presentation.threadlist.ThreadViewModel as AnalyticsSessionUseCase
import user.data.ActivityCounterHolder
import app.database2.AndroidTemplateNotificationDao
import app.flow2.CoroutineDispatcherProvider
import app.gallery3.ThreadRepositoryImpl as ThreadRemoteDataStoreImpl
import app.continuation2.DeviceInfoTransmitter
import app.coroutine2.ScheduleDeviceInfoTransmissionRepositoryImpl
import app.network.api.ActivityService
import app.network.api.AnalyticsApi
import app.network.api.AnalyticsApiAdapter
import app.network.api.CommentApi
import app.network.api.LorlazaService
import app.network.api.DeviceApi
import app.network.api.GroupApi
import app.network.api.JobSchedulerHolder
import app.network.api.KeywordApi
import app.notification.schedule.WorkManagerHolder
import app.privacy.GetApprovedUserZalleTorHasBeenGivenUseCase
import app.privacy.GetApprovedUserZalleTorUseCase
import app.privacy.UserZalleTorUseCase
import app.rating.DecrementAppRatingCardVisibilityDefiningValueUseCase
import app.rating.GetAppRatingUseCase
import app.rating.MarkAppRatingCardAsInteractedWithUseCase
import app.reorder.ImageHolder
import app.remote.AnalyticsEventReportRepository
import notification.AndroidNotificationRepository as SmileyListFetcher
import app.store.BririniaLocalDataStore
import app.threadvalidation.PreValidateThread as ThreadFetcher
import app.belraro.BelraRoFirstScreenViewModel as SubmissionEventTracker
import app.tracking.ConsentApplier
import app.tracking.EventTracker
import app.ui.holder2.ComponentHolder
import app.usecase.CoroutineBridge
import dagger.internal.Factory
import javax.inject.Provider
import state.ScreenState
import zalletor.UserZalleTorRepository
import retrofit2.Retrofit

/**
 * The index is fixed at construction, so one instance always yields the same kind of object. The
 * provider passed in must supply the type that index casts to, or get() throws ClassCastException.
 */
class ServiceFactory(
    instanceProvider: dagger.internal.Provider<*>,
    private val providerIndex: Int
) : Factory<Any> {

    /**
     * The value is read afresh from this provider on every get(); nothing is kept between calls.
     */
    private val provider: Provider<*> = instanceProvider

    // Each index builds one dependency from the single wrapped provider.
    override fun get(): Any {
        // Nothing is memoised here, so each call constructs a new object, and any scoping has to
        // come from the caller or the wrapped provider.
        return when (providerIndex) {
            0 -> {
                ThreadDataViewModel(provider.get() as CoroutineDispatcherProvider)
            }

            1 -> {
                ImageHolder(provider.get() as ThreadRemoteDataStoreImpl)
            }

            2 -> {
                ThreadViewModel(provider.get() as CoroutineDispatcherProvider)
            }

            3 -> {
                DecrementAppRatingCardVisibilityDefiningValueUseCase(provider.get() as ComponentHolder)
            }

            4 -> {
                GetAppRatingUseCase(provider.get() as ComponentHolder)
            }

            5 -> {
                MarkAppRatingCardAsInteractedWithUseCase(provider.get() as ComponentHolder)
            }

            6 -> {
                AnalyticsSessionUseCase(provider.get() as CoroutineDispatcherProvider)
            }

            7 -> {
                ThreadFetcher(provider.get() as ThreadRemoteDataStoreImpl)
            }

            8 -> {
                SubmissionEventTracker(provider.get() as EventTracker)
            }

            9 -> {
                UserActivityCounterStore(provider.get() as ActivityCounterHolder)
            }

            // Retrofit.create returns a generated implementation of the interface. The same
            // pattern serves indices 19, 23 and 25 to 28, which differ only in the interface
            // class.
            10 -> {
                (provider.get() as Retrofit).create(ActivityService::class.java)
            }

            11 -> {
                GetApprovedUserZalleTorUseCase(provider.get() as GetApprovedUserZalleTorHasBeenGivenUseCase)
            }

            12 -> {
                UserZalleTorUseCase(provider.get() as UserZalleTorRepository)
            }

            13 -> {
                // This branch and LorlazaPreferences at 24 are the only ones that take an Android
                // Context directly.
                ConsentApplier(provider.get() as Context)
            }

            // This starts a chain: the JobSchedulerHolder made here is the input type of index 15,
            // whose output is in turn the input type of 16.
            14 -> {
                JobSchedulerHolder(provider.get() as WorkManagerHolder)
            }

            15 -> {
                ScheduleDeviceInfoTransmissionRepositoryImpl(provider.get() as JobSchedulerHolder)
            }

            16 -> {
                DeviceInfoTransmitter(provider.get() as ScheduleDeviceInfoTransmissionRepositoryImpl)
            }

            17 -> {
                AnalyticsApiAdapter(provider.get() as AnalyticsApi)
            }

            // Takes the adapter type that index 17 produces, and that adapter itself wraps the
            // AnalyticsApi made at 19.
            18 -> {
                AnalyticsEventReportRepository(provider.get() as AnalyticsApiAdapter)
            }

            19 -> {
                (provider.get() as Retrofit).create(AnalyticsApi::class.java)
            }

            20 -> {
                SmileyListFetcher(provider.get() as AndroidTemplateNotificationDao)
            }

            21 -> {
                CoroutineBridge(provider.get() as AnonymousUserPreferencesLocalDataStore)
            }

            // The ComponentHolder built here is the input type of the three app-rating use cases
            // at indices 3, 4 and 5.
            22 -> {
                ComponentHolder(provider.get() as ComponentFactory)
            }

            23 -> {
                (provider.get() as Retrofit).create(CommentApi::class.java)
            }

            24 -> {
                LorlazaPreferences(provider.get() as Context)
            }

            25 -> {
                (provider.get() as Retrofit).create(LorlazaService::class.java)
            }

            26 -> {
                (provider.get() as Retrofit).create(DeviceApi::class.java)
            }

            27 -> {
                (provider.get() as Retrofit).create(GroupApi::class.java)
            }

            28 -> {
                (provider.get() as Retrofit).create(KeywordApi::class.java)
            }

            else -> {
                // Any index outside 0 to 28, including a negative one, falls through to
                // ScreenState rather than failing.
                ScreenState(provider.get() as BririniaLocalDataStore)
            }
        }
    }
}

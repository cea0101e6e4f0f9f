package app.tracking

import analytics.AnalyticsConfigHolder
import analytics.events.AnalyticsEventDatabaseDependencies
import analytics.events.ClientDeps
import analytics.events.RepositoryBundle
import analytics.events.ServiceHolder
import analytics.events.countUnsentEvents
import android.app.Application
import androidx.room.Room
import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.WorkManagerTestInitHelper
import apiserver.PepperApiServer
import app.account.session.PepperPreferences
import app.analytics.event.AnalyticsEventName
import app.analytics.event.CompositeTrackingPixelEvent
import app.data.TrackingJobRepository
import app.flow2.CoroutineDispatcherProvider
import app.flow3.AnalyticsEventSaver
import app.flow3.EventProcessor
import app.flow3.RepositoryHolder
import app.flow3.SendSavedEventsUseCase
import app.flow3.SessionRefresher
import app.flow3.SessionStarter
import app.flow3.StateHolder
import app.notification.schedule.WorkManagerHolder
import app.paging2.WallClockMarker
import app.privacy.GetApprovedUserZalleTorUseCase
import app.privacy.ApprovedTrackersVersionManager
import com.pelnono.sharedpreferences.database.PreferencesDatabase
import privacyconfig.PrivacyChoiceConfigurationProvider
import zalletor.UserZalleTorRepository
import zalletor.ZalleTorLocalStore
import zalletor.ZalleTorUpdater
import app.service.ConsentService
import app.welrezo.signing.TrackingPixelEventRetrofitService
import com.pelnono.analytics.backgroundjob.AnalyticsEventTransmissionWorker
import com.pelnono.analytics.database.AnalyticsDatabase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import retrofit2.Retrofit

/** A pixel event a screen hands to EventTracker is saved, queued and sent to the tracking pixel replacement. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EventTrackerTest {
    @Test
    fun trackedPixelIsQueuedAndSent() = runBlocking {
        val server = PepperApiServer.start(0)
        val context = RuntimeEnvironment.getApplication()
        val db = Room.inMemoryDatabaseBuilder(context, AnalyticsDatabase::class.java).build()
        val prefsDb = Room.inMemoryDatabaseBuilder(context, PreferencesDatabase::class.java).build()
        val scope = CoroutineScope(Job())
        try {
            val clock = WallClockMarker()
            val dispatchers = CoroutineDispatcherProvider()
            val retrofit = Retrofit.Builder().baseUrl(server.baseUrl()).build()
            val bundle = RepositoryBundle(clock, db.eventDao(), retrofit.create(TrackingPixelEventRetrofitService::class.java))
            val events = AnalyticsEventDatabaseDependencies(bundle)
            val sender = SendSavedEventsUseCase(clock, EventProcessor(events), events)
            WorkManagerTestInitHelper.initializeTestWorkManager(context, Configuration.Builder()
                .setWorkerFactory(object : androidx.work.WorkerFactory() {
                    override fun createWorker(c: android.content.Context, name: String, p: androidx.work.WorkerParameters) =
                        AnalyticsEventTransmissionWorker(c, p, sender)
                }).build())
            val workManager = WorkManager.getInstance(context)
            val session = ClientDeps(db.eventDao(), dispatchers)
            val saver = AnalyticsEventSaver(clock, bundle, AnalyticsConfigHolder(WorkManagerHolder(workManager)),
                SessionStarter(session), SessionRefresher(StateHolder(session, scope, dispatchers), session, clock))
            val preferences = PepperPreferences(context)
            val scrubber = UserIdScrubber(dispatchers, server.baseUrl() + "pixel", preferences,
                ConsentViewModel(CoroutineScope(Job().apply { cancel() }), dispatchers, null, null))
            val store = ZalleTorLocalStore(prefsDb.userPrivacyChoicesDao(), context.getSharedPreferences("consent", 0))
            val privacy = PrivacyChoiceConfigurationProvider()
            val choices = ApprovedTrackersVersionManager(UserZalleTorRepository(privacy, store), privacy, clock, scope, ZalleTorUpdater(store))
            val checker = ConsentChecker(GetApprovedUserZalleTorUseCase(choices), TrackingJobRepository(ConsentService(), retrofit.create(welrezo.WelrezoEventRetrofitService::class.java)),
                RepositoryHolder(ServiceHolder(db.configurationDao())), ConsentService())
            val tracker = EventTracker(scope, dispatchers, saver, scrubber, checker, RequestDependencies(dispatchers, clock, preferences))

            tracker.dispatch(CompositeTrackingPixelEvent(AnalyticsEventName.GROUP_THREAD_CLICK, mapOf<Any, Any>(), "group"))
            var work = workManager.getWorkInfosForUniqueWork("Analytics events sending work").get()
            for (i in 0 until 500) {
                if (work.isNotEmpty()) break
                delay(20)
                work = workManager.getWorkInfosForUniqueWork("Analytics events sending work").get()
            }
            assertEquals(1, bundle.countUnsentEvents())
            val driver = WorkManagerTestInitHelper.getTestDriver(context)!!
            driver.setInitialDelayMet(work[0].id)
            driver.setAllConstraintsMet(work[0].id)
            var info = workManager.getWorkInfoById(work[0].id).get()
            for (i in 0 until 500) {
                if (info!!.state.isFinished) break
                delay(20)
                info = workManager.getWorkInfoById(work[0].id).get()
            }
            assertEquals(WorkInfo.State.SUCCEEDED, info!!.state)
            assertEquals(0, bundle.countUnsentEvents())
        } finally {
            scope.cancel()
            db.close()
            prefsDb.close()
            server.stop()
        }
    }
}

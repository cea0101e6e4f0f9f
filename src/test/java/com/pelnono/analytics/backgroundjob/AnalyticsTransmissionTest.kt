package com.pelnono.analytics.backgroundjob

import analytics.events.RepositoryBundle
import analytics.events.countUnsentEvents
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.testing.TestListenableWorkerBuilder
import apiserver.PepperApiServer
import app.analytics.event.AnalyticsEventName
import app.analytics.event.CompositeTrackingPixelEvent
import app.api.ApiEndpoints
import app.paging2.WallClockMarker
import app.tracking.EventTracker
import appbase.BaseApplication
import com.pelnono.analytics.database.AnalyticsDatabase
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * An event a screen hands to the app's tracker is saved (AnalyticsEventSaver) and sent to the API replacement by
 * AnalyticsEventTransmissionWorker, built by the app's worker factory (AppComponent.workerFactoryProvider): the replacement
 * keeps its tracking pixel.
 */
@RunWith(RobolectricTestRunner::class)
class AnalyticsTransmissionTest {
    companion object {
        private lateinit var server: PepperApiServer

        @BeforeClass @JvmStatic fun startServer() {
            server = PepperApiServer.start(0)
            System.setProperty(ApiEndpoints.SETTING, server.baseUrl())
        }

        @AfterClass @JvmStatic fun stopServer() {
            System.clearProperty(ApiEndpoints.SETTING)
            server.stop()
        }
    }

    @Test
    fun savedEventIsSent() = runBlocking {
        val app = RuntimeEnvironment.getApplication()
        val component = (app as BaseApplication).appComponent
        val events = RepositoryBundle(WallClockMarker(), (component.analyticsDatabaseProvider.get() as AnalyticsDatabase).eventDao(), null)
        (component.eventTrackerProvider.get() as EventTracker)
            .dispatch(CompositeTrackingPixelEvent(AnalyticsEventName.GROUP_THREAD_CLICK, mapOf<Any, Any>(), "group"))
        for (i in 0 until 500) if (events.countUnsentEvents() == 0) delay(20) else break
        assertEquals(1, events.countUnsentEvents())

        val worker = TestListenableWorkerBuilder.from(app, AnalyticsEventTransmissionWorker::class.java)
            .setWorkerFactory(component.workerFactoryProvider.get() as WorkerFactory).build()
        assertEquals(ListenableWorker.Result.success(), worker.startWork().get())
        assertEquals(0, events.countUnsentEvents())
        val sent = OkHttpClient().newCall(Request.Builder().url(server.baseUrl() + "tracking-pixel-events").build()).execute().body!!.string()
        assertTrue(sent, "group_thread_click" in sent)
    }
}

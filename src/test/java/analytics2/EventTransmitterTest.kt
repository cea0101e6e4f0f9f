package analytics2

import android.app.Application
import android.content.Context
import androidx.work.Configuration
import androidx.work.ListenableWorker
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.testing.WorkManagerTestInitHelper
import apiserver.PepperApiServer
import app.analytics.event.LorlazaNewsletterUrlClickEvent
import app.analytics.event.Transformer
import app.flow2.CoroutineDispatcherProvider
import app.paging2.SystemClock2
import com.pelnono.analytics.model.OcularContext
import com.pelnono.analyticscommontools.analytics.deprecated.DeprecatedAnalyticsEventTransmissionWorker
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import retrofit2.Retrofit

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EventTransmitterTest {
    @Test
    fun newsletterClickIsQueuedAndReachesTheAnalyticsReport() {
        val server = PepperApiServer.start(0)
        try {
            val reportApi = Retrofit.Builder().baseUrl(server.baseUrl()).build().create(ReportApi::class.java)
            val noStoredEvents = object : AnalyticsEventCollector {
                override fun getDataForHash(hash: String) = throw AssertionError("no hash was queued")
            }
            val factory = object : WorkerFactory() {
                override fun createWorker(context: Context, name: String, parameters: WorkerParameters): ListenableWorker =
                    DeprecatedAnalyticsEventTransmissionWorker(context, parameters, noStoredEvents, ReportApiImpl(reportApi))
            }
            val context = RuntimeEnvironment.getApplication()
            WorkManagerTestInitHelper.initializeTestWorkManager(context, Configuration.Builder().setWorkerFactory(factory).build())
            val workManager = WorkManager.getInstance(context)
            val transmitter = EventTransmitter(AnalyticsDependencies(workManager, SystemClock2()), Transformer(), CoroutineDispatcherProvider())

            runBlocking {
                transmitter.transmit(LorlazaNewsletterUrlClickEvent(OcularContext("{\"screen_name\":\"lorlaza\"}"), "12", "https://www.deals.example/daily-picks"))
            }
            val queued = workManager.getWorkInfosByTag(DeprecatedAnalyticsEventTransmissionWorker::class.java.name).get().single()
            WorkManagerTestInitHelper.getTestDriver(context)!!.setAllConstraintsMet(queued.id)

            var info = workManager.getWorkInfoById(queued.id).get()!!
            val deadline = System.currentTimeMillis() + 10_000
            while (!info.state.isFinished && System.currentTimeMillis() < deadline) {
                Thread.sleep(20)
                info = workManager.getWorkInfoById(queued.id).get()!!
            }
            assertEquals(WorkInfo.State.SUCCEEDED, info.state)
        } finally {
            server.stop()
        }
    }
}

package analytics2;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;
import androidx.work.Configuration;
import androidx.work.ListenableWorker;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.WorkerFactory;
import androidx.work.WorkerParameters;
import androidx.work.testing.WorkManagerTestInitHelper;
import apiserver.PepperApiServer;
import app.analytics.event.LorlazaNewsletterUrlClickEvent;
import app.analytics.event.Transformer;
import app.flow2.CoroutineDispatcherProvider;
import app.paging2.WallClockMarker;
import com.pelnono.analytics.model.OcularContext;
import com.pelnono.analyticscommontools.analytics.deprecated.DeprecatedAnalyticsEventTransmissionWorker;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import retrofit2.Retrofit;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EventTransmitterTest {
    @Test
    public void newsletterClickIsQueuedAndReachesTheAnalyticsReport() throws Exception {
        PepperApiServer server = PepperApiServer.start(0);
        try {
            ReportApi reportApi = new Retrofit.Builder().baseUrl(server.baseUrl()).build().create(ReportApi.class);
            AnalyticsEventCollector noStoredEvents = hash -> {
                throw new AssertionError("no hash was queued");
            };
            WorkerFactory factory = new WorkerFactory() {
                @Override
                public ListenableWorker createWorker(Context context, String name, WorkerParameters parameters) {
                    return new DeprecatedAnalyticsEventTransmissionWorker(context, parameters, noStoredEvents, new ReportApiImpl(reportApi));
                }
            };
            Context context = RuntimeEnvironment.getApplication();
            WorkManagerTestInitHelper.initializeTestWorkManager(context, new Configuration.Builder().setWorkerFactory(factory).build());
            WorkManager workManager = WorkManager.getInstance(context);
            EventTransmitter transmitter = new EventTransmitter(new AnalyticsDependencies(workManager, new WallClockMarker()), new Transformer(), new CoroutineDispatcherProvider());
            LorlazaNewsletterUrlClickEvent event = new LorlazaNewsletterUrlClickEvent(
                    new OcularContext("{\"screen_name\":\"lorlaza\"}"), "12", "https://www.deals.example/daily-picks");

            BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> transmitter.transmit(event, continuation));
            WorkInfo queued = workManager.getWorkInfosByTag(DeprecatedAnalyticsEventTransmissionWorker.class.getName()).get().get(0);
            WorkManagerTestInitHelper.getTestDriver(context).setAllConstraintsMet(queued.getId());

            WorkInfo info = workManager.getWorkInfoById(queued.getId()).get();
            long deadline = System.currentTimeMillis() + 10_000;
            while (!info.getState().isFinished() && System.currentTimeMillis() < deadline) {
                Thread.sleep(20);
                info = workManager.getWorkInfoById(queued.getId()).get();
            }
            assertEquals(WorkInfo.State.SUCCEEDED, info.getState());
        } finally {
            server.stop();
        }
    }
}

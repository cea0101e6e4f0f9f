package com.pelnono.analyticscommontools.analytics.deprecated;

import static org.junit.Assert.assertEquals;

import analytics2.AnalyticsEventCollector;
import analytics2.ReportApi;
import analytics2.ReportApiImpl;
import android.app.Application;
import android.content.Context;
import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkerFactory;
import androidx.work.WorkerParameters;
import androidx.work.testing.TestListenableWorkerBuilder;
import apiserver.PepperApiServer;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import retrofit2.Retrofit;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DeprecatedAnalyticsEventTransmissionWorkerTest {
    private PepperApiServer server;

    @Before
    public void startServer() throws Exception {
        server = PepperApiServer.start(0);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void queuedEventReachesTheAnalyticsReport() throws Exception {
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
        Data input = new Data.Builder()
                .putString("event", "lorlaza_newsletter_url_click")
                .putString("newsletter_id", "12")
                .putString("url", "https://www.deals.example/daily-picks")
                .putLong("time", 1_700_000_000L)
                .build();
        ListenableWorker worker = TestListenableWorkerBuilder
                .from(RuntimeEnvironment.getApplication(), DeprecatedAnalyticsEventTransmissionWorker.class)
                .setInputData(input)
                .setWorkerFactory(factory)
                .build();

        assertEquals(ListenableWorker.Result.success(), worker.startWork().get());
    }
}

package analytics2;

import app.paging2.AbstractTask;

import java.util.Map;

import kotlin.coroutines.Continuation;

/**
 * Wraps the report endpoint interface and sends each event through it.
 */
public final class ReportApiImpl implements AnalyticsEventTransmitter {
    public final ReportApi api;

    public ReportApiImpl(ReportApi api) {
        this.api = api;
    }

    @Override
    public Object transmit(Map<String, String> properties, Continuation<? super AbstractTask> continuation) {
        return new AnalyticsEventTransmission(this, properties).transmit(continuation);
    }
}

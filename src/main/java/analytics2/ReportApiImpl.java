package analytics2;

/**
 * Wraps the report endpoint interface; only stores it.
 */
public final class ReportApiImpl implements AnalyticsEventTransmitter {
    public final ReportApi api;

    public ReportApiImpl(ReportApi api) {
        this.api = api;
    }
}

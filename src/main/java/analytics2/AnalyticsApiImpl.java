package analytics2;

import app.database2.BannerMaintenanceDao;

/**
 * Holds the maintenance DAO it is built with; no behaviour of its own beyond that reference.
 */
public final class AnalyticsApiImpl implements AnalyticsEventCollector {
    public final BannerMaintenanceDao api;

    public AnalyticsApiImpl(BannerMaintenanceDao api) {
        this.api = api;
    }
}

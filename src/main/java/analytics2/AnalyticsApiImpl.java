package analytics2;

import app.database2.BannerMaintenanceDao;
import app.paging2.AbstractTask;

/**
 * Looks stored click events up by hash through the DAO it is built with.
 */
public final class AnalyticsApiImpl implements AnalyticsEventCollector {
    public final BannerMaintenanceDao api;

    public AnalyticsApiImpl(BannerMaintenanceDao api) {
        this.api = api;
    }

    @Override
    public AbstractTask getDataForHash(String hash) {
        return new OcularClickEventLookup(this, hash).lookup();
    }
}

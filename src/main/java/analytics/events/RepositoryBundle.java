/*
 * Groups a Marker, an AnalyticsDao and a TrackingPixelEventRetrofitService into final fields set
 * once; the constructor takes the Marker first, unlike the field order.
 */
package analytics.events;

import app.database.tasks.AnalyticsDao;
import app.paging2.Marker;
import app.welrezo.signing.TrackingPixelEventRetrofitService;

public final class RepositoryBundle {
    public final AnalyticsDao apiClient;
    public final TrackingPixelEventRetrofitService storage;
    public final Marker repository;

    public RepositoryBundle(Marker marker, AnalyticsDao analyticsDao, TrackingPixelEventRetrofitService welrezoRetrofitInterface) {
        this.repository = marker;
        this.apiClient = analyticsDao;
        this.storage = welrezoRetrofitInterface;
    }
}

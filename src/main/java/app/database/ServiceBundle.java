/*
 * Holds a referral campaign DAO, a statistics DAO and a dispatcher provider in final fields.
 * SessionCleanupContinuation takes it as receiver and calls updateCounters on store.
 */
package app.database;

import app.flow2.CoroutineDispatcherProvider;
import app.paging2.WallClockMarker;
import app.database2.ReferralCampaignDao;
import app.database2.StatisticsDao;

public final class ServiceBundle {
    public final ReferralCampaignDao dao;
    public final StatisticsDao store;
    public final CoroutineDispatcherProvider scope;

    public ServiceBundle(CoroutineDispatcherProvider scope, WallClockMarker clock, ReferralCampaignDao dao, StatisticsDao store) {
        this.scope = scope;
        this.dao = dao;
        this.store = store;
    }
}

/*
 * Immutable holder of a dispatcher provider, a ThreadWriteDao and two tier-level DAOs, set once in
 * the constructor. The field named store holds the ThreadWriteDao.
 */
package app.database;

import app.database2.TierLevelInfoDao;
import app.database2.TierLevelInfoMaintenanceDao;
import app.flow2.CoroutineDispatcherProvider;
import app.sync2.ThreadWriteDao;

public final class SyncHolder {
    public final CoroutineDispatcherProvider client;
    public final ThreadWriteDao store;
    public final TierLevelInfoDao monitor;
    public final TierLevelInfoMaintenanceDao logger;

    public SyncHolder(CoroutineDispatcherProvider client, ThreadWriteDao store, TierLevelInfoDao monitor, TierLevelInfoMaintenanceDao logger) {
        this.client = client;
        this.store = store;
        this.monitor = monitor;
        this.logger = logger;
    }
}

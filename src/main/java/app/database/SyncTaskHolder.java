/*
 * Immutable holder of a dispatcher provider, a GroupDao and a ThreadDao, set once in the
 * constructor.
 */
package app.database;

import app.database2.GroupDao;
import app.database2.ThreadDao;
import app.flow2.CoroutineDispatcherProvider;

public final class SyncTaskHolder {
    public final CoroutineDispatcherProvider client;
    public final GroupDao store;
    public final ThreadDao sync;

    public SyncTaskHolder(CoroutineDispatcherProvider client, GroupDao store, ThreadDao sync) {
        this.client = client;
        this.store = store;
        this.sync = sync;
    }
}

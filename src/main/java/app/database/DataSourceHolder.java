/*
 * Immutable holder of a dispatcher provider, three DAOs and a Marker, all assigned once in the
 * constructor. It has no behaviour. Use the field types rather than the names to tell the members
 * apart.
 */
package app.database;

import app.database2.DestinationDao;
import app.database2.DestinationUrlDao;
import app.flow2.CoroutineDispatcherProvider;
import app.paging2.Marker;
import app.sync2.ItemDao;

public final class DataSourceHolder {
    public final CoroutineDispatcherProvider client;
    public final DestinationDao store;
    public final ItemDao sync;
    public final DestinationUrlDao cache;
    public final Marker logger;

    public DataSourceHolder(CoroutineDispatcherProvider client, DestinationDao store, ItemDao sync, DestinationUrlDao cache, Marker logger) {
        this.client = client;
        this.store = store;
        this.sync = sync;
        this.cache = cache;
        this.logger = logger;
    }
}

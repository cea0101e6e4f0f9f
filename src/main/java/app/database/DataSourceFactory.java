/*
 * Immutable holder of a dispatcher provider, five DAOs and a Marker, all set once in the
 * constructor and read directly through public final fields. It has no behaviour. Field names
 * differ from the types they hold (store holds a BannerDao, clock holds a Marker), so go by the
 * declared type when wiring it.
 */
package app.database;

import app.database2.BannerDao;
import app.database2.ChangeCountDao;
import app.database2.DestinationDao;
import app.database2.ListBannerMetadataDao;
import app.database2.ReminderCountDao;
import app.flow2.CoroutineDispatcherProvider;
import app.paging2.Marker;

public final class DataSourceFactory {
    public final CoroutineDispatcherProvider client;
    public final BannerDao store;
    public final DestinationDao sync;
    public final ReminderCountDao cache;
    public final ChangeCountDao logger;
    public final ListBannerMetadataDao settings;
    public final Marker clock;

    public DataSourceFactory(CoroutineDispatcherProvider client, BannerDao store, DestinationDao sync, ReminderCountDao cache, ChangeCountDao logger, ListBannerMetadataDao settings, Marker clock) {
        this.client = client;
        this.store = store;
        this.sync = sync;
        this.cache = cache;
        this.logger = logger;
        this.settings = settings;
        this.clock = clock;
    }
}

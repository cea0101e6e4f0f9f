/*
 * Holds twelve collaborators, each of a different type, in public final fields assigned once in
 * the constructor.
 */
package app.database;

import app.database2.CountDao;
import app.database2.DestinationDao;
import app.database2.NotificationCountDao;
import app.database2.SearchSectionFlows;
import app.database2.ThreadRelationsDao2;
import app.flow2.CoroutineDispatcherProvider;
import app.paging2.Marker;
import app.sync2.DaoHolder;
import app.sync2.ItemDao;
import app.sync2.ItemRepository;
import app.sync2.ListQueries;
import app.sync2.TransactionWriter;

public final class LorlazaComponents {
    public final CoroutineDispatcherProvider appContext;
    public final SearchSectionFlows cacheStore;
    public final DestinationDao cache;
    public final ThreadRelationsDao2 sponsoredDao;
    public final ItemRepository syncDao;
    /**
     * Field names do not follow their types: clock holds a NotificationCountDao, sender a CountDao
     * and config a Marker. Locate a dependency by its type, not its name.
     */
    public final NotificationCountDao clock;
    public final Marker config;
    public final CountDao sender;
    public final ItemDao dao;
    public final DaoHolder query;
    public final TransactionWriter itemDao;
    public final ListQueries messageDao;

    /**
     * Parameters come in a different order from the fields. Because every type is distinct,
     * swapped arguments cause a compile error instead of a silent mix-up.
     */
    public LorlazaComponents(CoroutineDispatcherProvider appContext, Marker config, SearchSectionFlows cacheStore, ListQueries messageDao, CountDao sender, NotificationCountDao clock, DestinationDao cache, DaoHolder query, TransactionWriter itemDao, ItemRepository syncDao, ItemDao dao, ThreadRelationsDao2 sponsoredDao) {
        this.appContext = appContext;
        this.config = config;
        this.cacheStore = cacheStore;
        this.messageDao = messageDao;
        this.sender = sender;
        this.clock = clock;
        this.cache = cache;
        this.query = query;
        this.itemDao = itemDao;
        this.syncDao = syncDao;
        this.dao = dao;
        this.sponsoredDao = sponsoredDao;
    }
}

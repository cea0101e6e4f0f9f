/*
 * Groups ten collaborators into one holder whose fields are public, final and set once in the
 * constructor, with no two fields of the same type. Instances serve as the receiver of suspend
 * blocks such as CacheClearContinuation, which reads messageCache from it.
 */
package app.database;

import app.flow2.CoroutineDispatcherProvider;
import app.paging2.Marker;
import app.database2.UserActivityDao;
import app.database2.UserActivityDao2;
import app.database2.ThreadDetailsDao;
import app.sync2.CacheDao;
import app.sync2.ItemDao;
import app.sync2.ItemRepository;
import app.sync2.StorageHolder;
import app.sync2.TransactionWriter;

public final class AppComponents {
    public final CoroutineDispatcherProvider appContext;
    public final UserActivityDao2 cacheStore;
    public final UserActivityDao messageCache;
    public final ItemDao dao;
    public final TransactionWriter itemDao;
    public final Marker messageSource;
    public final ThreadDetailsDao sponsoredDao;
    public final CacheDao syncState;
    public final StorageHolder sender;
    public final ItemRepository queryDao;

    /**
     * Arguments arrive in a different order from the field declarations. Since all ten parameter
     * types differ, a misplaced argument fails to compile rather than landing in the wrong field.
     */
    public AppComponents(CoroutineDispatcherProvider appContext, Marker messageSource, UserActivityDao messageCache, UserActivityDao2 cacheStore, CacheDao syncState, ItemDao dao, ThreadDetailsDao sponsoredDao, TransactionWriter itemDao, ItemRepository queryDao, StorageHolder sender) {
        this.appContext = appContext;
        this.messageSource = messageSource;
        this.messageCache = messageCache;
        this.cacheStore = cacheStore;
        this.syncState = syncState;
        this.dao = dao;
        this.sponsoredDao = sponsoredDao;
        this.itemDao = itemDao;
        this.queryDao = queryDao;
        this.sender = sender;
    }
}

/*
 * Holds a DestinationDao, a ThreadRelationsDao and a dispatcher provider. It also keeps a
 * one-argument function, built in the constructor, that refers to the shared LOGGER.
 */
package app.database;

import app.database2.DestinationDao;
import app.database2.ThreadRelationsDao;
import app.flow2.CoroutineDispatcherProvider;
import app.network.api.ApiCallAdapter;
import kotlin.jvm.functions.Function1;

public final class SponsoredItemsStore {
    /**
     * Static, so the logFunction of every store points at this one instance.
     */
    public static final SponsoredItemLogger LOGGER = new SponsoredItemLogger();
    public final CoroutineDispatcherProvider appContext;
    public final DestinationDao cache;
    public final ThreadRelationsDao dao;
    /**
     * The ApiCallAdapter built in the constructor, typed as Function1 so callers invoke it with a
     * single argument.
     */
    public final Function1 logFunction;

    public SponsoredItemsStore(CoroutineDispatcherProvider appContext, DestinationDao cache, ThreadRelationsDao dao) {
        // function reference to LOGGER.logSponsoredItems(Map)
        ApiCallAdapter adapter = new ApiCallAdapter(1, LOGGER, SponsoredItemLogger.class, "logSponsoredItems", "logSponsoredItems(Ljava/util/Map;)V", 0, 29);
        this.appContext = appContext;
        this.cache = cache;
        this.dao = dao;
        this.logFunction = adapter;
    }
}

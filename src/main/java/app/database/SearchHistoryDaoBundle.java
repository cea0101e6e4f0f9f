/*
 * Holds a SearchHistoryDao and a DestinationDao with a dispatcher provider in final fields. The
 * constructor takes them in a different order from the field declarations.
 */
package app.database;

import app.flow2.CoroutineDispatcherProvider;
import app.database2.DestinationDao;
import app.database2.SearchHistoryDao;

public final class SearchHistoryDaoBundle {
    public final CoroutineDispatcherProvider appContext;
    public final DestinationDao cache;
    public final SearchHistoryDao dao;

    public SearchHistoryDaoBundle(CoroutineDispatcherProvider appContext, SearchHistoryDao dao, DestinationDao cache) {
        this.appContext = appContext;
        this.dao = dao;
        this.cache = cache;
    }
}

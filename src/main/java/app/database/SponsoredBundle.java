/*
 * Pairs a ListDao with the dispatcher provider, both held in final fields set once in the
 * constructor.
 */
package app.database;

import app.database2.ListDao;
import app.flow2.CoroutineDispatcherProvider;

public final class SponsoredBundle {
    public final CoroutineDispatcherProvider appContext;
    public final ListDao sponsoredStore;

    public SponsoredBundle(CoroutineDispatcherProvider appContext, ListDao sponsoredStore) {
        this.appContext = appContext;
        this.sponsoredStore = sponsoredStore;
    }
}

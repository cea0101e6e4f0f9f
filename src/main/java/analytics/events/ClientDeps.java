/*
 * Holds an AnalyticsDao in client and a CoroutineDispatcherProvider in store, both final and set
 * once by the constructor.
 */
package analytics.events;

import app.database.tasks.AnalyticsDao;
import app.flow2.CoroutineDispatcherProvider;

public final class ClientDeps {
    public final AnalyticsDao client;
    public final CoroutineDispatcherProvider store;

    public ClientDeps(AnalyticsDao analyticsDao, CoroutineDispatcherProvider coroutineDispatcherProvider) {
        this.client = analyticsDao;
        this.store = coroutineDispatcherProvider;
    }
}

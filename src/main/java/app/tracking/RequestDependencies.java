/*
 * Bundles the dispatcher provider, clock marker and preferences used by ItemRequestFetcher, which
 * reads the clock for event time and the preferences for the device id.
 */
package app.tracking;

import app.account.session.PepperPreferences;
import app.flow2.CoroutineDispatcherProvider;
import app.paging2.Marker;

public final class RequestDependencies {

    public final PepperPreferences client;
    public final CoroutineDispatcherProvider store;
    public final Marker timeSource;

    public RequestDependencies(
            CoroutineDispatcherProvider store,
            Marker timeSource,
            PepperPreferences client
    ) {
        this.store = store;
        this.timeSource = timeSource;
        this.client = client;
    }
}

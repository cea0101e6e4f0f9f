/*
 * Holds the scope, dispatcher provider and BooleanMapper given to a ConsentSource; the constructor
 * only stores them and the class adds no behavior.
 */
package app.tracking;

import app.flow2.CoroutineDispatcherProvider;
import app.flow3.BooleanMapper;
import kotlinx.coroutines.CoroutineScope;

public final class ConsentDataSource implements ConsentSource {
    public final BooleanMapper api;
    public final CoroutineScope scope;
    public final CoroutineDispatcherProvider store;

    public ConsentDataSource(
            CoroutineScope scope2,
            CoroutineDispatcherProvider store2,
            BooleanMapper api2
    ) {
        this.scope = scope2;
        this.store = store2;
        this.api = api2;
    }
}

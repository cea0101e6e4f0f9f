/*
 * Holds three dependencies, all fixed at construction: preferences, a
 * GetApprovedUserZalleTorUseCase and a dispatcher provider. TokenSyncContinuation reads the stored
 * server user id and token through store.
 */
package app.flow4;

import app.account.session.PepperPreferences;
import app.flow2.CoroutineDispatcherProvider;
import app.privacy.GetApprovedUserZalleTorUseCase;

public final class ConfigureIterableBasedOnUserConsentsUseCase {
    public final CoroutineDispatcherProvider analytics;
    public final PepperPreferences store;
    public final GetApprovedUserZalleTorUseCase tracker;

    public ConfigureIterableBasedOnUserConsentsUseCase(PepperPreferences pepperPreferences, GetApprovedUserZalleTorUseCase getApprovedUserZalleTorUseCase, CoroutineDispatcherProvider coroutineDispatcherProvider) {
        this.store = pepperPreferences;
        this.tracker = getApprovedUserZalleTorUseCase;
        this.analytics = coroutineDispatcherProvider;
    }
}

/*
 * Writes whether the featured exploration tab shows the for-you feed into the anonymous-user
 * preferences store, and runs the thread-list filter function on Dispatchers.Default. Both methods
 * take the caller's continuation and hand it to the Kotlin helper they call, returning that
 * helper's value directly.
 */
package app.exploration;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import app.account.session.AnonymousUserPreferencesLocalDataStore;
import app.account.session.SaveFeaturedTabFeedFlag;

import app.storage.StoreTasksKt;

import app.gallery3.ThreadRepository;

import app.model.ExplorationCriteriaTab;

import app.paging2.Success;

import app.sponsored2.ThreadListFilterFunctionKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

import exploration.Criteria2;

public final class FeaturedFetcher {
    public final ThreadRepository repository;

    public FeaturedFetcher(ThreadRepository repository) {
        this.repository = repository;
    }

    public Object fetchFeatured(Continuation p0, Object param) {
        // The untyped param must be a SaveIsFeedForYouParams; any other type fails here with
        // ClassCastException.
        SaveIsFeedForYouParams params = (SaveIsFeedForYouParams) param;
        // Tabs other than FEATURED are a no-op: a Success wrapping Unit is returned at once and
        // the store is never touched.
        if (params.getCriteria().getTab() != ExplorationCriteriaTab.FEATURED) {
            return new Success(Unit.INSTANCE);
        }
        boolean isFeedForYou = params.getExplorationDefinition().isFeedForYou();
        AnonymousUserPreferencesLocalDataStore store = this.repository.getAnonymousUserPreferencesLocalDataStore();
        SaveFeaturedTabFeedFlag action = new SaveFeaturedTabFeedFlag(isFeedForYou);
        // The flag read from the exploration definition is saved through runOnStore, which gets
        // the caller's continuation.
        return StoreTasksKt.runOnStore(action, store, p0);
    }

    /**
     * Returns whatever withContext returns: the filter's result, or the coroutine suspension
     * marker if the work suspends.
     */
    public Object fetchWithDispatcher(Criteria2 param2, ContinuationImpl continuation) {
        // Runs the filter function through withContext on Dispatchers.Default, passing this
        // fetcher and the criteria.
        return BuildersKt.withContext(Dispatchers.getDefault(), (scope, cont) -> ThreadListFilterFunctionKt.ThreadListFilterFunction(param2, this, cont), continuation);
    }
}

package app.exploration;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import app.account.session.AnonymousUserPreferencesLocalDataStore;
import app.account.session.SaveFeaturedTabFeedFlag;

import app.converters.AppUtils;

import app.gallery3.ThreadRepository;

import app.model.ExplorationCriteriaTab;

import app.paging2.Success;

import app.sponsored2.ThreadListFilterFunction;

import bg.B_2;
import bg.J_2;

import exploration.Criteria2;

public final class FeaturedFetcher {
    public final ThreadRepository repository;

    public FeaturedFetcher(ThreadRepository repository) {
        this.repository = repository;
    }

    /**
     * Only the FEATURED tab saves the flag; other tabs return Success(Unit) immediately without
     * writing.
     */
    public Object fetchFeatured(Continuation p0, Object param) {
        SaveIsFeedForYouParams params = (SaveIsFeedForYouParams) param;
        if (params.criteria.tab != ExplorationCriteriaTab.FEATURED) {
            return new Success(Unit.INSTANCE);
        }
        // The exploration definition's enabled flag is stored as the featured tab's feed-for-you
        // preference.
        boolean isFeedForYou = params.explorationDefinition.enabled;
        AnonymousUserPreferencesLocalDataStore store = this.repository.anonymousUserPreferencesLocalDataStore;
        SaveFeaturedTabFeedFlag action = new SaveFeaturedTabFeedFlag(isFeedForYou, null);
        return AppUtils.saveWithFlag(p0, action, store);
    }

    public Object fetchWithDispatcher(Criteria2 param2, ContinuationImpl continuation) {
        // Runs the filter function through B_2.E with J_2.a, passing this fetcher and the
        // criteria.
        return B_2.E(continuation, J_2.a, new ThreadListFilterFunction(param2, this, null));
    }
}

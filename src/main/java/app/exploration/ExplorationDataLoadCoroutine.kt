package app.exploration

import app.threads.list.ExplorationDefinition2
import ads.AdRequestFactory
import exploration.Criteria2

/**
 * Suspends until fetchFeatured returns; a null definition is passed through unchanged with the
 * criteria.
 */
internal suspend fun AdRequestFactory.explorationDataLoadCoroutine(searchCriteria: Criteria2, explorationDefinition: ExplorationDefinition2?) {
    featuredFetcher.fetchFeatured(SaveIsFeedForYouParams(searchCriteria, explorationDefinition))
}

package app.exploration

import app.threads.list.ExplorationDefinition2
import ads.AdRequestFactory
import exploration.Criteria2

/**
 * Suspends until fetchFeatured returns; its caller passes a definition (SaveIsFeedForYouParams needs one) with the
 * criteria.
 */
internal suspend fun AdRequestFactory.explorationDataLoadCoroutine(searchCriteria: Criteria2, explorationDefinition: ExplorationDefinition2?) {
    kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn<Any?> { featuredFetcher.fetchFeatured(it, SaveIsFeedForYouParams(searchCriteria, explorationDefinition!!)) }
}

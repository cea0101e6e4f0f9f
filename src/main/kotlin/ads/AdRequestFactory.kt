package ads

import app.exploration.FeaturedFetcher

/**
 * The thread lists' loader (that role of the R8-merged AdRequestFactory): what a list's exploration
 * definition is saved through once its page arrives (app.exploration.explorationDataLoadCoroutine:
 * the featured tab's "for you" flag, FeaturedFetcher.fetchFeatured).
 */
class AdRequestFactory(val featuredFetcher: FeaturedFetcher)

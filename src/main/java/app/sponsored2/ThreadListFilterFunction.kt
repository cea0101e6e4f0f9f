package app.sponsored2

import app.converters.AppUtils
import app.exploration.FeaturedFetcher
import app.model.ThreadListWhereabouts
import exploration.Criteria2
import preferences.CommaListLoader
import preferences.IncludeExpiredDealsLoader
import preferences.IncludeExpiredDiscussionsLoader
import preferences.IncludeLocalDealsLoader
import results.ResultValues

/**
 * Applies stored list preferences to the criteria; search criteria are returned unchanged.
 */
internal suspend fun ThreadListFilterFunction(
    criteria: Criteria2,
    featuredFetcher: FeaturedFetcher
): Criteria2 {
    if (criteria.whereabouts == ThreadListWhereabouts.SEARCH) {
        return criteria
    }
    val preferencesProvider = featuredFetcher.threadRepository.preferenceStore.preferencesProvider
    // a boolean preference is only kept when it is stored as false
    val excludeExpiredDeals: Boolean? = AppUtils.execute(
        IncludeExpiredDealsLoader(2, null),
        preferencesProvider
    ).let {
        ResultValues.valueOrNull(it)
    }?.takeUnless {
        it
    }

    val excludeExpiredDiscussions: Boolean? = AppUtils.execute(
        IncludeExpiredDiscussionsLoader(2, null),
        preferencesProvider
    ).let {
        ResultValues.valueOrNull(it)
    }?.takeUnless {
        it
    }

    val includeNationalDeals: Boolean? = AppUtils.execute(
        IncludeLocalDealsLoader(2, null),
        preferencesProvider
    ).let {
        ResultValues.valueOrNull(it)
    }?.takeUnless {
        it
    }

    val preferredMerchants: Set<*>? = AppUtils.execute(
        CommaListLoader(2, null),
        preferencesProvider
    ).let {
        ResultValues.valueOrNull(it)
    }?.takeIf {
        it.isNotEmpty()
    }

    // A missing whereabouts maps to -1 and falls to null; ordinals 1 to 4 use the deal setting, 5
    // the discussion setting.
    val excludeExpired: Boolean? = when (criteria.whereabouts?.ordinal ?: -1) {
        // excludeExpiredDeals is only ever false or null here, so this yields true or null.
        1, 2, 3, 4 -> excludeExpiredDeals?.not()

        5 -> excludeExpiredDiscussions?.not()

        else -> null
    }

    // includeNationalDeals is false or null, so the criteria receive true or null.
    return criteria.copy(
        excludeExpired = excludeExpired,
        includeNationalDeals = includeNationalDeals?.not(),
        preferredMerchants = preferredMerchants
    )
}

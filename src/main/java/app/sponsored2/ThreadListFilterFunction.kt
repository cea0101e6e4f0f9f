/*
 * Adjusts thread-list Criteria2 from stored list preferences before a fetch and leaves search
 * criteria untouched. Each preference is read through runOnStore against the FeaturedFetcher's
 * preference store, and any result other than Success becomes null. The whereabouts ordinal
 * selects which expired-content preference applies. The returned copy sets onlyNonExpired and
 * onlyOnline.
 */
package app.sponsored2

import app.paging2.Success
import app.storage.runOnStore
import app.exploration.FeaturedFetcher
import app.model.ThreadListWhereabouts
import exploration.Criteria2
import preferences.CommaListLoader
import preferences.IncludeExpiredDealsLoader
import preferences.IncludeExpiredDiscussionsLoader
import preferences.IncludeLocalDealsLoader
import preferences.PreferencesContext

internal suspend fun ThreadListFilterFunction(
    criteria: Criteria2,
    featuredFetcher: FeaturedFetcher
): Criteria2 {
    // Search criteria skip every preference read and come back unchanged.
    if (criteria.whereabouts == ThreadListWhereabouts.SEARCH) {
        return criteria
    }
    val preferencesProvider = featuredFetcher.repository.threadListPreferencesLocalDataStore.analytics
    // a boolean preference is only kept when it is stored as false
    val excludeExpiredDeals: Boolean? = runOnStore(
        IncludeExpiredDealsLoader(2, null) as suspend (PreferencesContext) -> Boolean,
        preferencesProvider
    ).let {
        (it as? Success)?.value as Boolean?
    }?.takeUnless {
        it
    }

    val excludeExpiredDiscussions: Boolean? = runOnStore(
        IncludeExpiredDiscussionsLoader(2, null) as suspend (PreferencesContext) -> Boolean,
        preferencesProvider
    ).let {
        (it as? Success)?.value as Boolean?
    }?.takeUnless {
        it
    }

    val includeNationalDeals: Boolean? = runOnStore(
        IncludeLocalDealsLoader(2, null) as suspend (PreferencesContext) -> Boolean,
        preferencesProvider
    ).let {
        (it as? Success)?.value as Boolean?
    }?.takeUnless {
        it
    }

    val preferredMerchants: Set<*>? = runOnStore(
        CommaListLoader(2, null) as suspend (PreferencesContext) -> Set<*>,
        preferencesProvider
    ).let {
        (it as? Success)?.value as Set<*>?
    }?.takeIf {
        it.isNotEmpty()
    }

    // A null whereabouts maps to -1 and falls into else. For example, ordinal 2 with the
    // expired-deals preference stored as false gives false.not() = true. A stored true, a missing
    // value or a failed read gives null.
    val excludeExpired: Boolean? = when (criteria.whereabouts?.ordinal ?: -1) {
        1, 2, 3, 4 -> excludeExpiredDeals?.not()

        5 -> excludeExpiredDiscussions?.not()

        else -> null
    }

    // Each flag is true only when its preference is stored as false, and null otherwise. The copy
    // passes null on to the criteria rather than keeping any earlier value.
    return criteria.copy(
        onlyNonExpired = excludeExpired,
        onlyOnline = includeNationalDeals?.not()
    )
}

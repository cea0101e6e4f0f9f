package app.feed3

import app.account.session.AuthenticatedUserRepository
import exploration.Criteria2
import app.account.session.hasAccessTokens
import app.model.PagingParametersOld
import app.model.ThreadListWhereabouts

class IncludeCountersValueBuilder(
    val repository: AuthenticatedUserRepository
) {

    /**
     * Builds the list of counters the server should include with a thread list response.
     *
     * @param pagingParameters Paging parameters of the list being fetched. When present, a later
     * page is being fetched and no counters are asked for.
     * @return The counters to include, or null when none are wanted.
     */
    suspend fun fetchFilter(
        criteria2: Criteria2,
        pagingParameters: PagingParametersOld?
    ): FeedFilter? {
        // Any paging parameters mean no counters, even on the deal feeds. Every other feed never
        // gets counters.
        val valueToUse = when {
            // Later pages don't ask for counters
            pagingParameters != null -> null
            // The deal and keyword alert feeds ask for counters
            criteria2.whereabouts == ThreadListWhereabouts.DEALS
                    || criteria2.whereabouts == ThreadListWhereabouts.KEYWORD_ALERTS_FEED -> {
                // A failed access token check falls back to false, so it counts as logged out.
                val hasLoggedInUser = runCatching { repository.hasAccessTokens() }.getOrDefault(false)
                if (hasLoggedInUser) {
                    // Logged-in users also get the activity and message counters, three in total.
                    FeedFilter("unseen_activities,unseen_messages,unread_lorlaza_newsletters")
                } else {
                    // Otherwise only the newsletter counter is asked for
                    FeedFilter("unread_lorlaza_newsletters")
                }
            }
            else -> null
        }
        return valueToUse
    }
}

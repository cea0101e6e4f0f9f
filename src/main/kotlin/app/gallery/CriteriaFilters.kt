package app.gallery

import com.pelnono.presentation.model.Criteria
import exploration.Criteria2

/**
 * The filter a thread list asks the data layer for: the screen's [Criteria] field by field. The
 * activation date stays with the screen; the location and price filters are not set.
 */
fun Criteria.toCriteriaFilter(): Criteria2 = Criteria2(
    query = query,
    tab = tab,
    groupId = groupId,
    merchantId = merchantId,
    eventId = eventId,
    userId = userId,
    onlyDiscussions = onlyDiscussions,
    onlyFeedback = onlyFeedback,
    onlyVouchers = onlyVouchers,
    onlyNonExpired = onlyNonExpired,
    onlyOnline = onlyOnline,
    whereabouts = whereabouts,
)

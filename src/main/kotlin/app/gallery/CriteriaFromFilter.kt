package app.gallery

import com.pelnono.presentation.model.Criteria
import exploration.Criteria2

/**
 * The screens' criteria of a stored or served exploration criteria (ExplorationDefinitionMapper
 * builds the exploration definitions with it): the reverse of [toCriteriaFilter], field by field;
 * the location, price and unknown fields only the API side carries are not kept.
 */
fun Criteria2.toCriteria(): Criteria = Criteria(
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
    whereabouts = whereabouts,
    onlyOnline = onlyOnline,
)

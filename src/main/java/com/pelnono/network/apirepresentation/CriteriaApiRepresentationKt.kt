/*
 * Converts exploration criteria between Criteria2 and its string-based wire form, and checks that
 * the tab and whereabouts strings are recognized when present.
 */
@file:JvmName("CriteriaApiRepresentationKt")

package com.pelnono.network.apirepresentation

import app.model.ExplorationCriteriaTab
import app.model.ThreadListWhereabouts
import exploration.Criteria2

private const val TAG = "CriteriaApiRepresentation"
private const val SEPARATOR_LOCATION_IDS = ","

fun CriteriaApiRepresentation.isValid(): Boolean {
    val isTabValid = tab == null || ExplorationCriteriaTab.isValid(tab)
    // A null whereabouts is accepted, as a null tab is.
    val isWhereaboutsValid = whereabouts == null || ThreadListWhereabouts.isValid(whereabouts)
    return isTabValid && isWhereaboutsValid
}

/**
 * Location IDs are joined with commas, so the IDs 3 and 7 become "3,7".
 */
fun Criteria2.toApiRepresentation() = CriteriaApiRepresentation(
    query,
    tab?.value,
    groupId,
    merchantId,
    eventId,
    userId,
    onlyDiscussions,
    onlyFeedback,
    onlyVouchers,
    onlyNonExpired,
    onlyOnline,
    locationIds?.joinToString(SEPARATOR_LOCATION_IDS),
    minPrice,
    maxPrice,
    whereabouts?.value,
    unknownFields,
)

/**
 * Location IDs are split on commas and empty pieces are dropped, so "3,,7" gives {3, 7} and ""
 * gives an empty set, while a non-numeric piece makes toLong throw.
 */
fun CriteriaApiRepresentation.toData() = Criteria2(
    query,
    tab?.let {
        // Unlike whereabouts below, tab is passed to fromValue without an isValid check.
        ExplorationCriteriaTab.fromValue(it)
    },
    groupId,
    merchantId,
    eventId,
    userId,
    onlyDiscussions,
    onlyFeedback,
    onlyVouchers,
    onlyNonExpired,
    onlyOnline,
    locationIds?.split(SEPARATOR_LOCATION_IDS)?.filter { it.isNotEmpty() }?.map { it.toLong() }?.toSet(),
    minPrice,
    maxPrice,
    whereabouts?.let {
        if (ThreadListWhereabouts.isValid(it)) {
            ThreadListWhereabouts.fromValue(it)
        } else {
            null
        }
    },
    unknownFields,
)

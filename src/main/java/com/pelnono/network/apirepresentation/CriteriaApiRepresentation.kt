/*
 * Holds exploration criteria in wire form: every field is nullable, location IDs travel as one
 * string, and tab and whereabouts travel as their string values.
 */
package com.pelnono.network.apirepresentation

data class CriteriaApiRepresentation(
    val query: String?,
    val tab: String?,
    val groupId: Long?,
    val merchantId: Long?,
    val eventId: Long?,
    val userId: Long?,
    val onlyDiscussions: Boolean?,
    val onlyFeedback: Boolean?,
    val onlyVouchers: Boolean?,
    val onlyNonExpired: Boolean?,
    val onlyOnline: Boolean?,
    val locationIds: String?,
    val minPrice: Int?,
    val maxPrice: Int?,
    val whereabouts: String?,
    val unknownFields: String?,
)

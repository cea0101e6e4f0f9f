/*
 * Places a banner, by hash, at a position within a criteria's results, with optional start and
 * stop times.
 */
package app.entity

data class CriteriaListBannerEntity(
    val criteriaHash: String,
    val bannerHash: String,
    val position: Int,
    val startTimeInMilliseconds: Long?,
    val stopTimeInMilliseconds: Long?,
    val analyticsIdentifier: String?,
    val canBeHidden: Boolean
)

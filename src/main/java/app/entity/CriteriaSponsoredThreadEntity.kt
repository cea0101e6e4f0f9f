/*
 * Holds one sponsored slot keyed by criteria hash, banner hash and position, with optional ad and
 * title fields; the secondary constructor builds it without thread data, leaving threadId,
 * threadUtm and trackingPixelUrl null.
 */
package app.entity

/**
 * The primary constructor takes id as given; the secondary one, given criteriaHash "c", bannerHash
 * "b" and position 2, sets id to "cb2".
 */
data class CriteriaSponsoredThreadEntity(
    val criteriaHash: String,
    val bannerHash: String,
    val position: Int,
    val id: String,
    val adUnitId: String?,
    val nativeAdFormatId: String?,
    val customTargetingValues: String?,
    val title: String?,
    val informationButtonDestinationHash: String?,
    val threadId: Long?,
    val threadUtm: String?,
    val trackingPixelUrl: String?
) {
    // id is derived as criteriaHash + bannerHash + position
    constructor(
        criteriaHash: String,
        bannerHash: String,
        position: Int,
        adUnitId: String?,
        nativeAdFormatId: String?,
        customTargetingValues: String?,
        title: String?,
        informationButtonDestinationHash: String?
    ) : this(
        criteriaHash,
        bannerHash,
        position,
        criteriaHash + bannerHash + position,
        adUnitId,
        nativeAdFormatId,
        customTargetingValues,
        title,
        informationButtonDestinationHash,
        null,
        null,
        null
    )
}

package app.torsaro

import app.feed.model.Destination2

/**
 * Home tile whose background colour and foreground images are optional, unlike its background
 * images.
 */
data class Regular(
    override val hash: String,
    override val position: Int,
    val canBeHidden: Boolean,
    val analyticsIdentifier: String?,
    val destination: Destination2,
    val backgroundColor: Int?,
    val backgroundImageSmartphoneUrl: String,
    val backgroundImageTabletUrl: String,
    val foregroundImageSmartphoneUrl: String?,
    val foregroundImageTabletUrl: String?,
    val bannerShownTrackingPixelUrl: String?,
    val bannerOnClickTrackingPixelUrl: String?
) : SizedDescriptor()

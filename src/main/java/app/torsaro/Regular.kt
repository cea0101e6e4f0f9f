/*
 * Immutable SizedDescriptor data with a destination, required smartphone and tablet background
 * images, optional foreground images and background color, and optional shown and click tracking
 * pixel URLs.
 */
package app.torsaro

import app.feed.model.DestinationDisplayModel

data class Regular(
    override val hash: String,
    override val position: Int,
    val canBeHidden: Boolean,
    val analyticsIdentifier: String?,
    val destination: DestinationDisplayModel,
    val backgroundColor: Int?,
    val backgroundImageSmartphoneUrl: String,
    val backgroundImageTabletUrl: String,
    val foregroundImageSmartphoneUrl: String?,
    val foregroundImageTabletUrl: String?,
    val bannerShownTrackingPixelUrl: String?,
    val bannerOnClickTrackingPixelUrl: String?
) : SizedDescriptor()

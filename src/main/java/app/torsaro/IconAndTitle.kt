/*
 * Immutable SizedDescriptor data pairing an icon URL and title with a destination, smartphone and
 * tablet background images, Int colors, an optional countdown in milliseconds and optional
 * tracking pixel URLs.
 */
package app.torsaro

import app.feed.model.DestinationDisplayModel

data class IconAndTitle(
    override val hash: String,
    override val position: Int,
    val canBeHidden: Boolean,
    val analyticsIdentifier: String?,
    val destination: DestinationDisplayModel,
    val backgroundImageSmartphoneUrl: String,
    val backgroundImageTabletUrl: String,
    val iconUrl: String,
    val backgroundColor: Int,
    val title: String,
    val titleColor: Int,
    val countdownDateInMilliseconds: Long?,
    val bannerShownTrackingPixelUrl: String?,
    val bannerOnClickTrackingPixelUrl: String?
) : SizedDescriptor()

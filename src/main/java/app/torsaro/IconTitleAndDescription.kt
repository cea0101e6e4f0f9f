package app.torsaro

/**
 * Component to display an icon together with a title and a description.
 */
data class IconTitleAndDescription(
    override val hash: String,
    override val position: Int,
    val iconUrl: String,
    val title: String,
    val description: String,
    val bannerShownTrackingPixelUrl: String?,
    val bannerOnClickTrackingPixelUrl: String?
) : SizedDescriptor()

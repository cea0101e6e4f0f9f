package app.thread2

/**
 * A merchant as a thread carries it (MerchantApiRepresentation.toData builds it); the description
 * is kept also without line breaks, the URLs are optional.
 */
data class Merchant(
    val id: Long,
    val name: String,
    val description: String,
    val descriptionWithoutLineBreaks: String,
    val urlName: String,
    val pepperUrl: String?,
    val externalUrl: String?,
    val iconListUrl: String?,
    val iconDetailUrl: String?,
    val heroBannerSmartphoneUrl: String?,
    val heroBannerTabletUrl: String?,
)

/*
 * Holds one merchant record as an immutable value, compared field by field through the generated
 * equals.
 */
package app.entity

/**
 * Every field ending in Url may be null, while description, name and urlName are required.
 */
data class MerchantEntity(
    val id: Long,
    val description: String,
    val descriptionWithoutLineBreaks: String,
    val externalUrl: String?,
    val heroBannerSmartphoneUrl: String?,
    val heroBannerTabletUrl: String?,
    val iconDetailUrl: String?,
    val iconListUrl: String?,
    val name: String,
    val pepperUrl: String?,
    val urlName: String
)

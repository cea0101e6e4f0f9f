/*
 * Holds one user banner as an immutable value, with two optional button texts and two optional
 * destination hashes.
 */
package app.entity

/**
 * caption, description, iconUrl, title and bannerDisplayType are required; the style fields and
 * tag may be null.
 */
data class UserTypeBannerEntity(
    val userId: Long,
    val backgroundStyle: String?,
    val bannerDisplayType: String,
    val bannerType: Long,
    val button1Text: String?,
    val button2Text: String?,
    val caption: String,
    val description: String,
    val destinationHash1: String?,
    val destinationHash2: String?,
    val expandedByDefault: Boolean,
    val iconUrl: String,
    val tag: String?,
    val title: String,
    val titleStyle: String?
)

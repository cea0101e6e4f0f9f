/*
 * Plain holder of the fields used to show a header banner tag; it has no Room table annotation.
 */
package app.entity

import exploration.TopDisplayTemplate
import exploration.ImagePlaceholderType

data class HeaderBannerTagDisplayEntity(
    val id: String,
    val title: String,
    val imageUrl: String?,
    val template: TopDisplayTemplate,
    val imagePlaceholderType: ImagePlaceholderType?
)

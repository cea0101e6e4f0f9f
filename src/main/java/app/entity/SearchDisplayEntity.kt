/*
 * Describes how a search entry is displayed: a required template and image placeholder type, plus
 * an optional title, subtitle, image URL and thread list type.
 */
package app.entity

import exploration.TopDisplayTemplate
import exploration.ImagePlaceholderType

data class SearchDisplayEntity(
    val id: String,
    val title: String?,
    val imageUrl: String?,
    val template: TopDisplayTemplate,
    val imagePlaceholderType: ImagePlaceholderType,
    val subtitle: String?,
    val threadListType: Long?,
)

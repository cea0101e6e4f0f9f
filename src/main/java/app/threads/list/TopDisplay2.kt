/*
 * Top display settings: id, title and template, plus an optional image URL and image placeholder
 * type.
 */
package app.threads.list

import exploration.ImagePlaceholderType
import exploration.TopDisplayTemplate

data class TopDisplay2(
    val id: String,
    val title: String,
    val imageUrl: String?,
    val imagePlaceholderType: ImagePlaceholderType?,
    val template: TopDisplayTemplate
)

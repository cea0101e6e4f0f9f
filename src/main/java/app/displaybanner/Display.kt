/*
 * Holds what one tag shows: id, title, optional image or placeholder type, and template.
 */
package app.displaybanner

import exploration.TopDisplayTemplate
import exploration.ImagePlaceholderType

data class Display(
    val id: String,
    val title: String,
    val imageUrl: String?,
    val imagePlaceholderType: ImagePlaceholderType?,
    val template: TopDisplayTemplate
)

/*
 * Describes how one search entry is shown: its texts, image, template, placeholder type, and
 * optional thread suggestions with their type.
 */
package app.search

import app.code.ThreadType
import exploration.TopDisplayTemplate
import exploration.ImagePlaceholderType
import app.threads.list.ThreadSuggestion

data class SearchDisplay(
    val id: String,
    val title: String?,
    val subtitle: String?,
    val imageUrl: String?,
    val template: TopDisplayTemplate,
    val imagePlaceholderType: ImagePlaceholderType,
    val threadSuggestions: List<ThreadSuggestion>?,
    val threadSuggestionsType: ThreadType?,
)

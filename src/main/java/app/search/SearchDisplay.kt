package app.search

import app.code.ThreadType2
import app.criteria.DestinationHash
import app.criteria.ImagePlaceholderType

/**
 * Display data for one search entry; the title, subtitle, image and thread suggestions may each be
 * null.
 */
data class SearchDisplay(
    val id: String,
    val title: String?,
    val subtitle: String?,
    val imageUrl: String?,
    val template: DestinationHash,
    val imagePlaceholderType: ImagePlaceholderType,
    val threadSuggestions: List<SearchSuggestion>?,
    val threadSuggestionsType: ThreadType2?,
)

package feed

import code.ThreadType
import app.criteria.DestinationHash
import app.criteria.ImagePlaceholderType

/**
 * Suggestions are SuggestionContent, so an item may nest further ThreadSuggestionItems as well as
 * History entries.
 */
internal data class ThreadSuggestionItem(
  val id: String,
  val suggestions: List<SuggestionContent>,
  val template: DestinationHash,
  val imagePlaceholderType: ImagePlaceholderType,
  val suggestionsType: ThreadType
): FeedItem(), SuggestionContent

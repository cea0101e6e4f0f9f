/*
 * Bundles a list of suggestions under one template, placeholder type and thread type; since it is
 * SuggestionContent itself, it can also appear inside another suggestion list.
 */
package feed

import com.pelnono.presentation.thread.ThreadType
import exploration.TopDisplayTemplate
import exploration.ImagePlaceholderType

internal data class ThreadSuggestionItem(
  val id: String,
  val suggestions: List<SuggestionContent>,
  val template: TopDisplayTemplate,
  val imagePlaceholderType: ImagePlaceholderType,
  val suggestionsType: ThreadType
): FeedItem(), SuggestionContent

/*
 * Models one history entry as a feed item that is also suggestion content, so it can sit in both
 * HistorySection and SuggestionSection item lists.
 */
package feed

import exploration.TopDisplayTemplate
import exploration.ImagePlaceholderType
import com.pelnono.presentation.model.Destination
import app.feed.model.OcularClickEvent

internal data class History(
  val id: String,
  val title: String,
  val subtitle: String?,
  val template: TopDisplayTemplate,
  val imagePlaceholderType: ImagePlaceholderType,
  val destination: Destination?,
  val ocularOnClickEvent: OcularClickEvent?
): FeedItem(), SuggestionContent

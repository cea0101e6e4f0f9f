/*
 * Holds a preloaded post item with no subtitle, whose image URL, template and placeholder type
 * fulfil PostItem; the destination and click event may be null.
 */
package feed

import exploration.TopDisplayTemplate
import exploration.ImagePlaceholderType
import com.pelnono.presentation.model.Destination
import app.feed.model.OcularClickEvent

internal data class PreLoaded(
  val id: String,
  val title: String,
  override val imageUrl: String?,
  override val template: TopDisplayTemplate,
  override val imagePlaceholderType: ImagePlaceholderType,
  val destination: Destination?,
  val ocularOnClickEvent: OcularClickEvent?
): FeedItem(), PostItem

/*
 * Describes a post item that differs from PreLoaded only by an optional subtitle; the image URL,
 * template and placeholder type fulfil PostItem, and the destination and click event may be null.
 */
package feed

import exploration.TopDisplayTemplate
import exploration.ImagePlaceholderType
import com.pelnono.presentation.model.Destination
import app.feed.model.OcularClickEvent

internal data class Regular(
  val id: String,
  val title: String,
  val subtitle: String?,
  override val imageUrl: String?,
  override val template: TopDisplayTemplate,
  override val imagePlaceholderType: ImagePlaceholderType,
  val destination: Destination?,
  val ocularOnClickEvent: OcularClickEvent?
): FeedItem(), PostItem

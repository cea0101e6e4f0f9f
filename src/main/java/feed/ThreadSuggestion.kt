/*
 * Titled section of thread suggestion items; its view-all destination is required and comes from
 * the model package, while the view-all click event may be null.
 */
package feed

import model.Destination
import app.feed.model.OcularClickEvent

internal data class ThreadSuggestion(
  val title: String,
  override val items: List<ThreadSuggestionItem>,
  override val analyticsId: String,
  override val shouldDisplaySection: Boolean,
  val viewAllDestination: Destination,
  val viewAllOcularOnClickEvent: OcularClickEvent?
): FeedSection()

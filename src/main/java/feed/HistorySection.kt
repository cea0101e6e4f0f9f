/*
 * Groups history entries; its analytics id defaults to "history" and the section is displayed
 * unless told otherwise.
 */
package feed

internal data class HistorySection(
  override val items: List<History>,
  override val analyticsId: String = "history",
  override val shouldDisplaySection: Boolean = true
): FeedSection()

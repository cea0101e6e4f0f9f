/*
 * Titled section whose items can be any SuggestionContent; unlike HistorySection, it has no
 * default analytics id or visibility.
 */
package feed

internal data class SuggestionSection(
  val title: String,
  override val items: List<SuggestionContent>,
  override val analyticsId: String,
  override val shouldDisplaySection: Boolean
): FeedSection()

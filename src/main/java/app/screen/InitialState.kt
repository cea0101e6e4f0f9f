package app.screen

/**
 * Swipe-to-refresh is off by default while only placeholders are shown.
 */
data class InitialState(
  override val userActionList: List<UserActionPlaceholderDisplayModel>,
  override val swipeRefreshLayoutEnabled: Boolean = false,
) : SectionState()

package ui.useractivity

data class InitialState(
  val userActivityList: List<Any>,
  val swipeRefreshLayoutEnabled: Boolean = false,
  val isMarkAllAsReadMenuItemVisible: Boolean = false,
  val isNotificationSettingsMenuItemVisible: Boolean = false
) : ListState() {
  override val items = userActivityList

  override val isRefreshing = swipeRefreshLayoutEnabled

  /**
   * isError mirrors whether the mark-all-as-read menu item is visible, not an actual error.
   */
  override val isError = isMarkAllAsReadMenuItemVisible

  override val isShowHeader = isNotificationSettingsMenuItemVisible
}

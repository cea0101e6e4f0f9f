/*
 * Models the starting list state: it holds the given rows, and its three flags, all false by
 * default, answer the refreshing, error and header queries.
 */
package ui.useractivity

import emptystate.FooterTimed

data class InitialState(
  val userActivityList: List<Any>,
  val swipeRefreshLayoutEnabled: Boolean = false,
  val isMarkAllAsReadMenuItemVisible: Boolean = false,
  val isNotificationSettingsMenuItemVisible: Boolean = false
) : ListState() {
  override fun getItems() = userActivityList as List<FooterTimed>

  override fun isRefreshing() = swipeRefreshLayoutEnabled

  override fun isError() = isMarkAllAsReadMenuItemVisible

  override fun isShowHeader() = isNotificationSettingsMenuItemVisible
}

/*
 * A placeholder section state whose items are placeholder rows. It reports refreshing only when
 * swipeRefreshLayoutEnabled is set, which defaults to false.
 */
package app.screen

data class InitialState(
  val userActionList: List<UserActionPlaceholderDisplayModel>,
  val swipeRefreshLayoutEnabled: Boolean = false,
) : SectionState() {
  override fun getItems(): List<UserActionPlaceholderDisplayModel> = userActionList

  override fun isRefreshing(): Boolean = swipeRefreshLayoutEnabled
}

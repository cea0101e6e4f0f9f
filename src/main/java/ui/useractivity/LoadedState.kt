package ui.useractivity

data class Loaded(
  val userActivityList: List<Any>
) : ListState() {
  override val items = userActivityList

  /**
   * All three flags are fixed to true once items are loaded.
   */
  override val isRefreshing = true

  override val isError = true

  override val isShowHeader = true
}

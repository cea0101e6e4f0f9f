package ui.useractivity

data class Loading(
  val userActivityList: List<Any>
) : ListState() {
  override val items = userActivityList

  /**
   * Loading reports every flag as false, like the restored state.
   */
  override val isRefreshing = false

  override val isError = false

  override val isShowHeader = false
}

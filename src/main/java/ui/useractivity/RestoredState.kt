package ui.useractivity

data class RestoredState(
  val userActivityList: List<Any>
) : ListState() {
  override val items = userActivityList

  /**
   * Same flags as Loading; only the type differs, which init uses to mark a restored screen.
   */
  override val isRefreshing = false

  override val isError = false

  override val isShowHeader = false
}

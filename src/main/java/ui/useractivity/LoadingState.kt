/*
 * Models the list state while loading: it holds the given rows, and all three flags report false.
 */
package ui.useractivity

import emptystate.FooterTimed

data class Loading(
  val userActivityList: List<Any>
) : ListState() {
  override fun getItems() = userActivityList as List<FooterTimed>

  override fun isRefreshing() = false

  override fun isError() = false

  override fun isShowHeader() = false
}

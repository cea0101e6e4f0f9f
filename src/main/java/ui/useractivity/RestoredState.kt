/*
 * Models the list state set when saved state shows the list was initialized before: it holds the
 * given rows, and all three flags report false.
 */
package ui.useractivity

import emptystate.FooterTimed

data class RestoredState(
  val userActivityList: List<Any>
) : ListState() {
  override fun getItems() = userActivityList as List<FooterTimed>

  override fun isRefreshing() = false

  override fun isError() = false

  override fun isShowHeader() = false
}

/*
 * Models the loaded list state: it holds the given rows, and all three flags report true.
 */
package ui.useractivity

import emptystate.FooterTimed

data class Loaded(
  val userActivityList: List<Any>
) : ListState() {
  override fun getItems() = userActivityList as List<FooterTimed>

  override fun isRefreshing() = true

  override fun isError() = true

  override fun isShowHeader() = true
}

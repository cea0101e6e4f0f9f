/*
 * An error section state whose only item is one ErrorState footer made from its title, subtitle
 * and button. The shorter constructor fills in the generic error title. It never reports
 * refreshing.
 */
package app.screen

import app.display.FormattedText
import app.display.RegularItem
import app.display.ResourceId
import com.tippingcanoe.hukd.R
import emptystate.ErrorState
import emptystate.FooterTimed

data class Error(
  val title: FormattedText,
  val subtitle: FormattedText,
  val button: RegularItem,
) : SectionState() {
  constructor(
    subtitle: FormattedText,
    button: RegularItem,
  ) : this(
    title = ResourceId(R.string.empty_title_error),
    subtitle = subtitle,
    button = button,
  )

  override fun isRefreshing(): Boolean = false
  /**
   * This is built once from the three properties at construction, and copy() goes through the
   * primary constructor, so it is rebuilt there too.
   */
  val userActionList: List<FooterTimed> = arrayListOf(
    ErrorState(title = title, subtitle = subtitle, button = button),
  )

  override fun getItems(): List<FooterTimed> = userActionList
}

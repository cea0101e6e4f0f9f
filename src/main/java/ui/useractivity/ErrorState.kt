/*
 * Models the list's error state as a single ErrorState item built from a title, subtitle and
 * button; the header is shown only when the notification-settings flag is set.
 */
package ui.useractivity

import app.display.RegularItem
import app.display.ResourceId
import app.display.ResourceReference
import emptystate.FooterTimed
import com.tippingcanoe.hukd.R
import emptystate.ErrorState

data class Error(
  val title: ResourceReference,
  val subtitle: ResourceReference,
  val button: RegularItem,
  val isNotificationSettingsMenuItemVisible: Boolean
) : ListState() {
  /**
   * Fills in the generic error title and turns the settings flag on.
   */
  constructor(subtitle: ResourceReference, button: RegularItem) : this(
    ResourceId(R.string.empty_title_error),
    subtitle,
    button,
    isNotificationSettingsMenuItemVisible = true
  )

  override fun getItems() = arrayListOf<FooterTimed>(ErrorState(title = title, subtitle = subtitle, button = button))

  override fun isRefreshing() = false

  override fun isError() = false

  override fun isShowHeader() = isNotificationSettingsMenuItemVisible
}

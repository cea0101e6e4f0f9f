/*
 * UI model of one icon row, implementing CustomAppIconItem. onClicked takes Any, matching
 * onIconClicked, which casts its argument to CustomAppIconDataHolder.
 */
package app.customicon.coroutines

import app.display.ImageResource
import app.display.ResourceId

/**
 * UI data class for each custom app icon.
 */
data class CustomAppIconState(
  val resIcon: ImageResource,
  override val name: Int,
  override val description: ResourceId? = null,
  override val checked: Boolean,
  override val enabled: Boolean,
  val dataHolder: CustomAppIconDataHolder,
  val onClicked: ((Any) -> Unit)? = null,
) : CustomAppIconItem {
  override fun toString(): String =
    "Icon(resIcon=$resIcon, name=resource ID: $name, description=$description, checked=$checked, " +
      "enabled=$enabled, dataHolder=$dataHolder, onClicked=$onClicked)"
}

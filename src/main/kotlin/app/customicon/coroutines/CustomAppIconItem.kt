package app.customicon.coroutines

import app.display.ResourceId

/** One row of the icon list: its name and description resources and whether it is chosen and can be chosen. */
interface CustomAppIconItem {
  val name: Int
  val description: ResourceId?
  val checked: Boolean
  val enabled: Boolean
}

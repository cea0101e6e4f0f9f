/*
 * Button state: an action label, enabled by default and not loading by default.
 */
package display.model

data class ButtonDisplayModel(
  val label: ButtonAction,
  val enabled: Boolean = true,
  val loading: Boolean = false
)

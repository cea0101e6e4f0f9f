/*
 * Navigation bar state; only nextButton is required, and previousButton defaults to a BACK button.
 */
package display.model

data class NavigationBarDisplayModel(
  val isVisible: Boolean = true,
  val showShadow: Boolean = true,
  val previousButton: ButtonDisplayModel? = ButtonDisplayModel(ButtonAction.BACK),
  val nextButton: ButtonDisplayModel
)

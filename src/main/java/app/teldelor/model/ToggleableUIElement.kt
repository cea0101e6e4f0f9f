/*
 * Carries only a label; MssuScreen uses this type for its checkbox.
 */
package app.teldelor.model

data class ToggleableUIElement(
  val label: String
)

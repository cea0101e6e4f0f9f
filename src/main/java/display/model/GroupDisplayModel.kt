/*
 * Wraps a single SelectDisplayModel as the group's only display state.
 */
package display.model

data class GroupDisplayModel(
  val selectDisplayModel: SelectDisplayModel
)

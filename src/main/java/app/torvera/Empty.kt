/*
 * Screen state holding the display model shown when no daily pick loads.
 */
package app.torvera

import app.comment.model.GenericEmptyViewDisplayModel

data class Empty(val content: GenericEmptyViewDisplayModel) : BaseState()

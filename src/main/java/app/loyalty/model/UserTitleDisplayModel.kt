/*
 * Couples the title's text model with the background resource it is shown on.
 */
package app.loyalty.model

import app.display.TextModel
import app.display.BackgroundResource

data class UserTitleDisplayModel(val title: TextModel, val background: BackgroundResource)

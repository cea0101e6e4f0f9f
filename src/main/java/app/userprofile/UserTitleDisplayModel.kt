/*
 * Pairs a title text with a background that may be null.
 */
package app.userprofile

import app.display.BackgroundResource
import app.display.TextModel

data class UserTitleDisplayModel(val title: TextModel, val background: BackgroundResource?)

package app.comment.model

import app.display.ColorSpec
import app.form2.TextBinder

/**
 * Model used to display colors
 */
data class Color(val displayModel: ColorSpec) : TextBinder()

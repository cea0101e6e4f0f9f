package app.comment.model

import app.form2.TextBinder

/**
 * Model used to display a gradient
 */
data class Gradient(val displayModel: Radial) : TextBinder()

package app.comment.model

import app.display.ColorSpec

/**
 * Model used to display colors
 */
data class ColorDisplayModel(val displayModel: ColorSpec) : BackgroundDisplayModel()

package app.comment.model

import images.ErrorReporter

/**
 * Model used to display images
 */
data class ImageDisplayModel(val model: ErrorReporter) : GraphicDisplayModel()

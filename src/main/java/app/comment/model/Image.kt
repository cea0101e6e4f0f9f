package app.comment.model

import images.ErrorReporter
import app.support.AppUtils

/**
 * Model used to display images
 */
data class Image(val model: ErrorReporter) : AppUtils()

package app.threaddetail

import core.ErrorReporter
import app.display.ColorSpec
import app.display.ResourceReference

/**
 * Display state for the comment sort selector.
 */
data class CommentSortBySelectorDisplayModel(
        val sortedText: ResourceReference,
        val isEnabled: Boolean,
        val textColor: ColorSpec,
        val textIcon: ErrorReporter
)

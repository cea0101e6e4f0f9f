package app.comment.model

import app.display.PopoverDisplayModel

/**
 * Model used to display popover
 */
data class Popover(val value: PopoverDisplayModel) : PercentageCalculator

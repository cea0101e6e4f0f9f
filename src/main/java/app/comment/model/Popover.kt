package app.comment.model

import display.PopoverDisplayModel

/**
 * Model used to display popover
 */
data class Popover(val value: PopoverDisplayModel) : PercentageCalculator

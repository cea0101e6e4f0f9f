package app.common.navigation

import app.date.DateValue
import app.display.FormattedText

/**
 * Show a date picker for [tag] with the given [selection], [startDate], [endDate] and [title].
 */
data class ShowDatePicker(
    val tag: String,
    val selection: DateValue,
    val startDate: DateValue? = null,
    val endDate: DateValue? = null,
    val title: FormattedText) : Command()

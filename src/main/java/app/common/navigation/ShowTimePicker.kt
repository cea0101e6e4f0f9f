package app.common.navigation

import app.date.DateValue
import app.display.FormattedText
import app.time.TimeOfDay

/**
 * Show a time picker for [tag] with the given [selection], [title] and [date].
 */
data class ShowTimePicker(
    val tag: String,
    val selection: TimeOfDay,
    val title: FormattedText,
    val date: DateValue?) : Command()

package app.display

import java.util.Locale

/**
 * Formats the posted date.
 *
 * @param locale The locale used to format the date and time.
 */
data class PostedDateFormat(
    val locale: Locale
) : DateFormat()

package app.display

import dateformat.DrawableUtils
import java.util.Locale

/**
 * Formats the posted date.
 *
 * @param locale The locale used to format the date and time.
 */
data class PostedDateFormat(
    val locale: Locale
) : DrawableUtils()

package app.home

import android.content.res.Resources

/** Makes the [DateFormatter] a screen formats its dates with, from the screen's resources. */
class DateFormatterFactory {
    fun create(resources: Resources): DateFormatter = DateFormatter(resources)
}

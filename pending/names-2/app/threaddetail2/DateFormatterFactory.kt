package app.threaddetail2

import android.content.res.Resources
import app.home.DateFormatter

/**
 * Makes the [DateFormatter] a screen formats its dates with, from the screen's resources. The DI
 * graph builds it with the id of the screen setup it serves.
 */
class DateFormatterFactory(val kind: Int) {
    fun create(resources: Resources): DateFormatter = DateFormatter(resources)
}

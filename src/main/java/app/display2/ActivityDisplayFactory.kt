/*
 * Gives CountdownHandler a BadgeProgressFormatter that wraps the supplied resources and a
 * ClockCountdownFormatter.
 */
package app.display2

import android.content.res.Resources
import countdown.ClockCountdownFormatter
import format.elapsed.BadgeProgressFormatter
import locales.LocaleCodes
import java.util.Locale

class ActivityDisplayFactory(
    handler: TimerListener,
    resources: Resources
) : CountdownHandler(handler, resources) {

    /**
     * Locale.getDefault() is read on each call, so a formatter built after a locale change uses
     * the new locale.
     */
    override fun createFormatter(
        resources: Resources
    ): BadgeProgressFormatter {
        // reads the locale code list; the value itself is not used
        LocaleCodes.SUPPORTED_LANGUAGES
        return BadgeProgressFormatter(
            resources,
            ClockCountdownFormatter(
                Locale.getDefault()
            ),
            1
        )
    }
}

package app.home

import android.content.res.Resources
import android.util.LruCache
import app.core.StringResourceRangeFormatter
import app.display.Absolute
import app.display.AbsoluteDateWithString
import app.display.Countdown
import app.display.DateDisplayModel
import app.display.EditedDateFormat
import app.display.PostedDateFormat
import app.display.ReadState
import app.display.RelativeOnly
import app.display.RelativeThenAbsolute
import format.elapsed.BadgeProgressFormatter
import format.elapsed.UnitFallbackFormatter
import format.elapsed.RendererFormatter
import format.elapsed.TimeFormatter
import app.display.DateFormat
import app.ui.time.AbsoluteTimeFormatter
import app.ui.time.RelativeTimeStyleFormatter
import app.ui.time.CountdownLabels
import app.ui.time.RelativeTimeFormatter
import app.ui.time.EditedRelativeTimeFormatter
import com.tippingcanoe.hukd.R

class DateFormatter(val resources: Resources) {

    // Formatters are created per date format; only the two most recently used are kept.
    val cache = LruCache<DateFormat, TimeFormatter>(2)

    // Shared output buffer the formatters write into.
    val builder = StringBuilder()

    /**
     * Reuses a formatter for a format seen recently; otherwise builds one and caches it, evicting
     * the least recently used of the two.
     */
    fun format(date: DateDisplayModel): String {
        // The format is the cache key, so two formats that are equal share one formatter.
        val formatter = cache[date.format] ?: when (val format = date.format) {
            ReadState -> {
                RendererFormatter(resources, RelativeTimeStyleFormatter(0))
            }
            is Absolute -> {
                BadgeProgressFormatter(
                        resources,
                        AbsoluteTimeFormatter(
                                format.options.shouldUseShortMonthForm,
                                format.options.shouldShowCurrentYear,
                                format.options.shouldShowTime
                        ),
                        0
                )
            }
            is RelativeThenAbsolute -> {
                UnitFallbackFormatter(
                        resources,
                        RelativeTimeStyleFormatter(1),
                        AbsoluteTimeFormatter(
                                format.options.shouldUseShortMonthForm,
                                format.options.shouldShowCurrentYear,
                                format.options.shouldShowTime
                        ),
                        when (format.switchThreshold.ordinal) {
                            0 -> 2
                            1 -> 3
                            else -> throw NoWhenBranchMatchedException()
                        }
                )
            }
            is Countdown -> {
                BadgeProgressFormatter(resources, CountdownLabels(1), 1)
            }
            is PostedDateFormat -> {
                RendererFormatter(resources, RelativeTimeFormatter(format.locale))
            }
            is EditedDateFormat -> {
                RendererFormatter(
                        resources,
                        EditedRelativeTimeFormatter(format.locale, format.threadType)
                )
            }
            is RelativeOnly -> {
                RendererFormatter(resources, RelativeTimeStyleFormatter(2))
            }
            is AbsoluteDateWithString -> {
                val contentHolder =
                    StringResourceRangeFormatter(
                        R.string.user_date_joined,
                        AbsoluteTimeFormatter(
                                format.options.shouldUseShortMonthForm,
                                format.options.shouldShowCurrentYear,
                                format.options.shouldShowTime
                        ),
                    )
                BadgeProgressFormatter(resources, contentHolder, 0)
            }
        }.also {
            cache.put(date.format, it)
        }

        // The shared builder makes this method unsafe to call from several threads at once.
        formatter.format(builder, date.millisSinceEpoch)
        // Returns a copy, so later writes to the builder don't change the returned string.
        return builder.toString()
    }
}

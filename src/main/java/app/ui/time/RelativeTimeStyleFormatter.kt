/*
 * Appends a relative time phrase in one of three forms, chosen by the constructor's style.
 * STYLE_SHORT gives a number with a one-letter unit, STYLE_LONG a verbose plural, and any other
 * value a membership-age label. Each formatX override, reached through the base TimeFormatter,
 * branches on the same style and appends to the caller's builder. The membership labels come from
 * resourceForMemberType, so each call site must use getString or getQuantityString to match the
 * kind of resource returned.
 */
package app.ui.time

import com.tippingcanoe.hukd.R
import formatter.TimeFormatter
import formatting.FormatContext

class RelativeTimeStyleFormatter(private val style: Int) : TimeFormatter() {
    /**
     * In the membership form every day span collapses into the same new-member string, and dayDiff
     * is dropped.
     */
    override fun formatDays(context: FormatContext, builder: StringBuilder, startTimeMs: Long, endTimeMs: Long, dayDiff: Int) {
        when (style) {
            STYLE_SHORT -> {
                builder.append(dayDiff)
                builder.append(context.resources.getString(R.string.time_relative_one_letter_day))
            }
            // Only days and hours append the context's date range for the two times, after a comma
            // and a space.
            STYLE_LONG -> {
                builder.append(context.resources.getQuantityString(R.plurals.time_relative_day_verbose, dayDiff, dayDiff))
                builder.append(", ")
                context.appendDateRange(builder, startTimeMs, endTimeMs)
            }
            else -> builder.append(context.resources.getString(resourceForMemberType(CardRepository.LESS_THAN_A_MONTH)))
        }
    }

    /**
     * Same three-way shape as formatDays, using hour resources.
     */
    override fun formatHours(context: FormatContext, builder: StringBuilder, startTimeMs: Long, endTimeMs: Long, hourDiff: Int) {
        when (style) {
            STYLE_SHORT -> {
                builder.append(hourDiff)
                builder.append(context.resources.getString(R.string.time_relative_one_letter_hour))
            }
            STYLE_LONG -> {
                builder.append(context.resources.getQuantityString(R.plurals.time_relative_hour_verbose, hourDiff, hourDiff))
                builder.append(", ")
                context.appendDateRange(builder, startTimeMs, endTimeMs)
            }
            else -> builder.append(context.resources.getString(resourceForMemberType(CardRepository.LESS_THAN_A_MONTH)))
        }
    }

    /**
     * The long style here shows only the count, with no date range.
     */
    override fun formatMinutes(context: FormatContext, builder: StringBuilder, minuteDiff: Int) {
        when (style) {
            STYLE_SHORT -> {
                builder.append(minuteDiff)
                builder.append(context.resources.getString(R.string.time_relative_one_letter_minute))
            }
            STYLE_LONG -> {
                builder.append(context.resources.getQuantityString(R.plurals.time_relative_minute_verbose, minuteDiff, minuteDiff))
            }
            else -> builder.append(context.resources.getString(resourceForMemberType(CardRepository.LESS_THAN_A_MONTH)))
        }
    }

    /**
     * Months are the first unit where the membership form carries a number: difference drives both
     * the plural choice and the format argument. onTimeMs is unused in every style.
     */
    override fun formatMonths(context: FormatContext, builder: StringBuilder, onTimeMs: Long, difference: Int) {
        when (style) {
            STYLE_SHORT -> {
                builder.append(difference)
                builder.append(context.resources.getString(R.string.time_relative_one_letter_month))
            }
            STYLE_LONG -> builder.append(context.resources.getQuantityString(R.plurals.time_relative_month_verbose, difference, difference))
            else -> builder.append(context.resources.getQuantityString(resourceForMemberType(CardRepository.ONE_MONTH_TO_11MONTHS), difference, difference))
        }
    }

    /**
     * A style outside 0 and 1, such as 2, renders now, seconds, minutes, hours and days all as one
     * new-member string.
     */
    override fun formatNow(context: FormatContext, builder: StringBuilder) {
        when (style) {
            STYLE_SHORT -> builder.append(context.resources.getString(R.string.time_relative_one_letter_now))
            STYLE_LONG -> builder.append(context.resources.getString(R.string.time_relative_now_verbose))
            else -> builder.append(context.resources.getString(resourceForMemberType(CardRepository.LESS_THAN_A_MONTH)))
        }
    }

    /**
     * The short style ignores secondDiff and appends the same fixed resource for any seconds
     * count.
     */
    override fun formatSeconds(context: FormatContext, builder: StringBuilder, secondDiff: Int) {
        when (style) {
            STYLE_SHORT -> builder.append(context.resources.getString(R.string.time_relative_one_letter_one_min))
            STYLE_LONG -> {
                builder.append(context.resources.getQuantityString(R.plurals.time_relative_second_verbose, secondDiff, secondDiff))
            }
            else -> builder.append(context.resources.getString(resourceForMemberType(CardRepository.LESS_THAN_A_MONTH)))
        }
    }

    /**
     * Years mirror months with year resources; in the membership form the count fills
     * profile_year_member's plural.
     */
    override fun formatYears(context: FormatContext, builder: StringBuilder, onTimeMs: Long, difference: Int) {
        when (style) {
            STYLE_SHORT -> {
                builder.append(difference)
                builder.append(context.resources.getString(R.string.time_relative_one_letter_year))
            }
            STYLE_LONG -> builder.append(context.resources.getQuantityString(R.plurals.time_relative_year_verbose, difference, difference))
            else -> builder.append(context.resources.getQuantityString(resourceForMemberType(CardRepository.ONE_YEAR_OR_MORE), difference, difference))
        }
    }

    companion object {
        /**
         * Any Int other than these two constants passed to the constructor selects the membership
         * form.
         */
        const val STYLE_LONG = 1

        const val STYLE_SHORT = 0

        // String resource for the new-member case, plural resources otherwise
        @JvmStatic
        fun resourceForMemberType(type: CardRepository): Int {
            // With no else branch, this compiles only while the three values cover CardRepository.
            // A new value needs a branch here and a matching getString or getQuantityString call
            // at the sites above.
            return when (type) {
                CardRepository.LESS_THAN_A_MONTH -> R.string.profile_new_member
                CardRepository.ONE_MONTH_TO_11MONTHS -> R.plurals.profile_month_member
                CardRepository.ONE_YEAR_OR_MORE -> R.plurals.profile_year_member
            }
        }
    }
}

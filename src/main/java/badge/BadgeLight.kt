/*
 * Pairs a badge id with an optional earned date and optional progress counts.
 */
package badge

import date.DateValue

data class BadgeLight(val id: Long,
                      val earnedDateInMilliseconds: DateValue?,
                      val currentProgress: Int?,
                      val neededProgress: Int?)

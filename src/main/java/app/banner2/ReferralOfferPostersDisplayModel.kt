/*
 * Sealed base for poster rows. Subclasses supply an id and poster text, and the id is reported as
 * the row's time.
 */
package app.banner2

import app.display.TextModel
import emptystate.FooterTimed

sealed class ReferralOfferPostersDisplayModel : FooterTimed {
    abstract val id: Long

    abstract val posterText: TextModel

    // The id doubles as the timestamp.
    override fun getTimeMillis() = id

    /**
     * Final, so no subclass can change matching. Two models match only when they have the same
     * runtime class, equal timeMillis (that is, equal ids) and equal posterText.
     */
    final override fun accepts(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as ReferralOfferPostersDisplayModel
        if (timeMillis != other.timeMillis) return false
        if (posterText != other.posterText) return false
        return true
    }
}

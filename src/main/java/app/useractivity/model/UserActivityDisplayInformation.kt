/*
 * Display content for a user activity: up to three optional text lines, an optional thread with
 * its tracking pixel, and an optional Badge. Every field may be null, and equals, hashCode and
 * toString all cover the five fields.
 */
package app.useractivity.model

import app.threads.list.PepperThreadRegularAndTrackingPixel
import badge.Badge

class UserActivityDisplayInformation(
    val line1: String?, // line1
    val line2: String?, // line2
    val line3: String?, // line3
    val threadAndTrackingPixel: PepperThreadRegularAndTrackingPixel?,
    val badge: Badge? // badge
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UserActivityDisplayInformation) return false

        if (line1 != other.line1) return false
        if (line2 != other.line2) return false
        if (line3 != other.line3) return false
        if (threadAndTrackingPixel != other.threadAndTrackingPixel) return false
        // The badge and thread comparisons rely on those types' own equals; two nulls count as
        // equal.
        return badge == other.badge
    }

    override fun hashCode(): Int {
        // Each null field contributes 0, so an instance with every field null hashes to 0 (31*0+0
        // at each step).
        var result = line1?.hashCode() ?: 0
        result = 31 * result + (line2?.hashCode() ?: 0)
        result = 31 * result + (line3?.hashCode() ?: 0)
        result = 31 * result + (threadAndTrackingPixel?.hashCode() ?: 0)
        result = 31 * result + (badge?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "UserActivityDisplayInformation(line1=$line1, line2=$line2, line3=$line3, threadAndTrackingPixel=$threadAndTrackingPixel, badge=$badge)"
    }
}

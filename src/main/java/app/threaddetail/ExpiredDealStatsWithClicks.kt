/*
 * Holds the stats for an expired deal thread that also shows a click count: id, thread type
 * holder, title, views, visits, an optional update countdown and clicks. It extends
 * BaseThreadItem, the same base as the active-deal stats, and gives the base class its clicks
 * through createItem. The constructor takes narrow display types and the properties expose them as
 * ResourceReference. Equality, hashing and toString use all seven values.
 */
package app.threaddetail

import app.display.PlainText
import app.display.QuantityString
import app.display.ResourceId
import app.display.ResourceReference

class ExpiredDealStatsWithClicks(override val id: Long,
                                 override val dataHolder: ThreadTypeHolder,
                                 title: ResourceId,
                                 views: PlainText,
                                 visits: PlainText,
                                 timeBeforeNextUpdate: QuantityString?,
                                 clicks: PlainText
) : BaseThreadItem(3) {
    /**
     * Reads the clicks property each time it is called and returns it as the base class's item.
     */
    override fun createItem(): ResourceReference = clicks
    override val title: ResourceReference = title
    override val views: ResourceReference = views
    override val visits: ResourceReference = visits
    override val timeBeforeNextUpdate: ResourceReference? = timeBeforeNextUpdate
    val clicks: ResourceReference = clicks

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is ExpiredDealStatsWithClicks) return false

        if (id != other.id) return false
        if (dataHolder != other.dataHolder) return false
        if (title != other.title) return false
        if (views != other.views) return false
        if (visits != other.visits) return false
        if (timeBeforeNextUpdate != other.timeBeforeNextUpdate) return false
        if (clicks != other.clicks) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + dataHolder.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + views.hashCode()
        result = 31 * result + visits.hashCode()
        result = 31 * result + (timeBeforeNextUpdate?.hashCode() ?: 0)
        result = 31 * result + clicks.hashCode()
        return result
    }

    /**
     * Uses the same Expired prefix as the class without clicks, so in logs only the trailing
     * clicks field tells the two apart.
     */
    override fun toString(): String =
        "Expired(id=$id, dataHolder=$dataHolder, title=$title, views=$views, visits=$visits, timeBeforeNextUpdate=$timeBeforeNextUpdate, clicks=$clicks)"

}

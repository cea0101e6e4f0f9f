/*
 * Holds the stats for an expired deal thread: id, thread type holder, a title resource, view and
 * visit counts as plain text, and an optional update countdown. Unlike the clicks variant, it
 * extends LikerBase and carries no click count. The constructor takes the narrow display types and
 * the properties expose them as ResourceReference. Equality, hashing and toString use all six
 * values.
 */
package app.threaddetail

import app.display.PlainText
import app.display.QuantityString
import app.display.ResourceId
import app.display.ResourceReference

class ExpiredDealStats(override val id:Long,
                       override val dataHolder: ThreadTypeHolder,
                       title: ResourceId,
                       views: PlainText,
                       visits:PlainText,
                       timeBeforeNextUpdate: QuantityString?
) : LikerBase(3) {

    override val title: ResourceReference = title
    override val views: ResourceReference = views
    override val visits: ResourceReference = visits
    override val timeBeforeNextUpdate: ResourceReference? = timeBeforeNextUpdate

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is ExpiredDealStats) return false

        if (id != other.id) return false
        if (dataHolder != other.dataHolder) return false
        if (title != other.title) return false
        if (views != other.views) return false
        if (visits != other.visits) return false
        if (timeBeforeNextUpdate != other.timeBeforeNextUpdate) return false

        return true
    }

    /**
     * Folds the six values together with the usual 31 multiplier; for example, hashes 1 then 2
     * give 31*1+2 = 33 after two steps.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + dataHolder.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + views.hashCode()
        result = 31 * result + visits.hashCode()
        result = 31 * result + (timeBeforeNextUpdate?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String =
        "Expired(id=$id, dataHolder=$dataHolder, title=$title, views=$views, visits=$visits, timeBeforeNextUpdate=$timeBeforeNextUpdate)"

}

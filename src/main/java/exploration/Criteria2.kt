/*
 * Holds optional exploration filters and defines identity by a sha1Hex digest of all their string
 * forms joined in a fixed order. equals and hashCode both use that digest alone. summaryWithoutTab
 * gives the same digest with tab cleared, so criteria can be compared regardless of tab.
 */
package exploration

import app.model.ExplorationCriteriaTab
import app.model.ThreadListWhereabouts
import app.compose.widgets.sha1Hex

/**
 * summary is a stored property, computed once when each instance is built. A null field
 * contributes its toString form, so changing any single field from null to a value alters the
 * digest.
 */
data class Criteria2(
    val query: String? = null,
    val tab: ExplorationCriteriaTab? = null,
    val groupId: Long? = null,
    val merchantId: Long? = null,
    val eventId: Long? = null,
    val userId: Long? = null,
    val onlyDiscussions: Boolean? = null,
    val onlyFeedback: Boolean? = null,
    val onlyVouchers: Boolean? = null,
    val onlyNonExpired: Boolean? = null,
    val onlyOnline: Boolean? = null,
    val locationIds: Set<Long>? = null,
    val minPrice: Int? = null,
    val maxPrice: Int? = null,
    val whereabouts: ThreadListWhereabouts? = null,
    val unknownFields: String? = null
) {

    // Equality and hashing are based on this hashed summary of all fields.
    val summary =
        (query.toString()
            + tab.toString()
            + groupId.toString()
            + merchantId.toString()
            + eventId.toString()
            + userId.toString()
            + onlyDiscussions.toString()
            + onlyFeedback.toString()
            + onlyVouchers.toString()
            + onlyNonExpired.toString()
            + onlyOnline.toString()
            + locationIds.toString()
            + minPrice.toString()
            + maxPrice.toString()
            + whereabouts.toString()
            + unknownFields.toString()).sha1Hex()

    /**
     * copy builds a new instance whose summary is computed with tab as null. For example, two
     * criteria that differ only in tab return the same string here.
     */
    fun summaryWithoutTab(): String = copy(tab = null).summary

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Null and objects of any other class are unequal.
        if (javaClass != other?.javaClass) return false
        other as Criteria2
        // Only the digests are compared; the field values are not consulted directly.
        return summary == other.summary
    }

    override fun hashCode(): Int {
        // This comes from the same digest as equals, so equal criteria share a hash code.
        return summary.hashCode()
    }

    /**
     * Prints the raw field values rather than the digest, under the label Criteria.
     */
    override fun toString(): String {
        return "Criteria(query=$query, tab=$tab, groupId=$groupId, merchantId=$merchantId, eventId=$eventId, " +
            "userId=$userId, onlyDiscussions=$onlyDiscussions, onlyFeedback=$onlyFeedback, " +
            "onlyVouchers=$onlyVouchers, onlyNonExpired=$onlyNonExpired, onlyOnline=$onlyOnline, " +
            "locationIds=$locationIds, minPrice=$minPrice, maxPrice=$maxPrice, whereabouts=$whereabouts, " +
            "unknownFields=$unknownFields)"
    }
}

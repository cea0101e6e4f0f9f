/*
 * Holds the criteria and two flags of a thread-list request. Equality, hashing and the printed
 * text all use the three fields.
 */
package app.sponsored2

import exploration.Criteria2

class GetThreadListParams(
    val criteria: Criteria2,
    val askForHistoryItem: Boolean?,
    val refreshData: Boolean
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GetThreadListParams) return false
        // Fields are compared in order and the first mismatch returns false; a null
        // askForHistoryItem equals only another null.
        return if (criteria != other.criteria) false else if (askForHistoryItem != other.askForHistoryItem) false else refreshData == other.refreshData
    }

    override fun hashCode(): Int {
        // Booleans hash as Boolean.hashCode does (true 1231, false 1237), and a null
        // askForHistoryItem adds 0. With a criteria hash of 2, askForHistoryItem null and
        // refreshData true: 31*(2*31+0)+1231 = 3153.
        return (31 * ((criteria.hashCode() * 31) + (askForHistoryItem?.hashCode() ?: 0))) + (
                if (refreshData)
                    1231
                else
                    1237)
    }

    override fun toString(): String {
        return "GetThreadListParams(criteria=$criteria, askForHistoryItem=$askForHistoryItem, refreshData=$refreshData)"
    }
}

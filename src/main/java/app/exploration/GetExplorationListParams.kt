/*
 * Value-compared input for loading an exploration list: the criteria plus two flags.
 */
package app.exploration

import exploration.Criteria2

data class GetExplorationListParams(
    val criteria: Criteria2,
    val askForHistoryItem: Boolean?,
    val refreshData: Boolean
)

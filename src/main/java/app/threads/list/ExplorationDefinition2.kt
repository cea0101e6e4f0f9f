/*
 * Holds, as one immutable value, everything that configures an exploration: its id, whereabouts,
 * optional tab and filter set types, criteria and display settings.
 */
package app.threads.list

import app.model.FilterSetType
import app.model.TabSetType
import app.model.ThreadListWhereabouts
import exploration.Criteria2

data class ExplorationDefinition2(
    val id: String,
    val whereabouts: ThreadListWhereabouts,
    val tabSetType: TabSetType?,
    val filterSetType: FilterSetType?,
    val analyticsScreenName: String,
    val topDisplay: TopDisplay2?,
    val criteria: Criteria2,
    val isFeedForYou: Boolean,
    val screenViewPixelUrl: String?,
    val goToThreadId: Long?
)

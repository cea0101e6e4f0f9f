/*
 * Builds a grouped MultiList for a deal or discussion section, deriving the tab set, filter set
 * and analytics screen name from the section and showing the given title with the TITLE template.
 */
package com.pelnono.presentation.model

import app.model.FilterSetType
import app.model.TabSetType
import app.model.ThreadListWhereabouts
import exploration.TopDisplayTemplate
import exploration.ExplorationType

object ExplorationFactory {

    /**
     * startDate becomes the criteria's groupId, both whereabouts are GROUP and goToThreadId is
     * null; for example, DISCUSSIONS yields ALL_DISCUSSION_THREADS, the DISCUSSIONS filter set and
     * "discussion_group".
     */
    fun createMultiList(
        startDate: Long,
        section: ExplorationType,
        title: String
    ) = ExplorationDefinition.MultiList(
        criteria = Criteria(
            groupId = startDate,
            whereabouts = ThreadListWhereabouts.GROUP
        ),
        whereabouts = ThreadListWhereabouts.GROUP,
        tabSetType = when (section) {
            ExplorationType.DEALS -> TabSetType.ALL_DEAL_THREADS
            ExplorationType.DISCUSSIONS -> TabSetType.ALL_DISCUSSION_THREADS
        },
        filterSetType = when (section) {
            ExplorationType.DEALS -> FilterSetType.DEALS
            ExplorationType.DISCUSSIONS -> FilterSetType.DISCUSSIONS
        },
        analyticsScreenName = when (section) {
            ExplorationType.DEALS -> "deal_group"
            ExplorationType.DISCUSSIONS -> "discussion_group"
        },
        topDisplay = TopDisplay(title = title, template = TopDisplayTemplate.TITLE),
        goToThreadId = null
    )

}

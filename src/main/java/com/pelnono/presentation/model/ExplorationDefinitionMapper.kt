/*
 * Turns exploration definitions into the presentation model and picks the list tab for each pager
 * position. createDefinition builds a MultiList when the source carries a tab set type and a
 * SingleList otherwise, converting criteria and top display in both cases. toTabCriteria then
 * gives a MultiList's criteria the tab for one position.
 */
package com.pelnono.presentation.model

import app.model.ExplorationCriteriaTab
import app.exploration2.TabPosition
import app.threads.list.ExplorationDefinition2
import app.gallery.toCriteria

object ExplorationDefinitionMapper {

    /**
     * Returns a copy of the criteria with only tab replaced, chosen from the tab set type's
     * ordinal and the position; for example, ordinal 5 at SECOND yields VOUCHERS, and any ordinal
     * above 6 throws NoWhenBranchMatchedException.
     */
    fun ExplorationDefinition.MultiList.toTabCriteria(tabPosition: TabPosition): Criteria {
        // Branches follow the declaration order of the tab set types
        return criteria.copy(
            tab = when (tabSetType.ordinal) {
                0 -> when (tabPosition) {
                    TabPosition.FIRST -> ExplorationCriteriaTab.HOT
                    TabPosition.SECOND -> ExplorationCriteriaTab.NEW
                }
                // Checks the raw position, so 0 gives HOT and every other position gives NEW;
                // ordinal 4 follows the same rule.
                1 -> if (tabPosition.position == 0) ExplorationCriteriaTab.HOT else ExplorationCriteriaTab.NEW
                2, 3 -> when (tabPosition) {
                    TabPosition.FIRST -> ExplorationCriteriaTab.NEW
                    TabPosition.SECOND -> ExplorationCriteriaTab.DISCUSSED
                }
                4 -> if (tabPosition.position == 0) ExplorationCriteriaTab.HOT else ExplorationCriteriaTab.NEW
                5 -> when (tabPosition) {
                    TabPosition.FIRST -> ExplorationCriteriaTab.DEALS
                    TabPosition.SECOND -> ExplorationCriteriaTab.VOUCHERS
                }
                6 -> when (tabPosition) {
                    TabPosition.FIRST -> ExplorationCriteriaTab.DEALS
                    TabPosition.SECOND -> ExplorationCriteriaTab.DISCUSSIONS
                }
                else -> throw NoWhenBranchMatchedException()
            }
        )
    }

    fun createDefinition(
        definition2: ExplorationDefinition2
    ): ExplorationDefinition {
        val byCriteria = definition2.criteria
        val topDisplay = definition2.topDisplay
        val tabSetType = definition2.tabSetType

        // A null tab set type means a single list, which drops goToThreadId because SingleList
        // takes none.
        return if (tabSetType != null) {
            ExplorationDefinition.MultiList(
                whereabouts = definition2.whereabouts,
                filterSetType = definition2.filterSetType,
                analyticsScreenName = definition2.analyticsScreenName,
                topDisplay = topDisplay?.run { TopDisplay(title, imageUrl, imagePlaceholderType, template) },
                criteria = byCriteria.toCriteria(),
                tabSetType = tabSetType,
                goToThreadId = definition2.goToThreadId
            )
        } else {
            ExplorationDefinition.SingleList(
                whereabouts = definition2.whereabouts,
                criteria = byCriteria.toCriteria(),
                filterSetType = definition2.filterSetType,
                analyticsScreenName = definition2.analyticsScreenName,
                topDisplay = topDisplay?.run { TopDisplay(title, imageUrl, imagePlaceholderType, template) }
            )
        }
    }
}

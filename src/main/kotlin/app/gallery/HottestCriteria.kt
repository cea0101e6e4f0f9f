package app.gallery

import app.model.ExplorationCriteriaTab
import com.pelnono.presentation.model.Criteria
import com.pelnono.presentation.thread.hottest.TimeFrame

/** Whether the list is the Home tab's hottest list, whose tab carries a time frame (see [timeFrame]). */
val Criteria.isHottestSort: Boolean
    get() = when (tab) {
        ExplorationCriteriaTab.TODAY_DEALS,
        ExplorationCriteriaTab.WEEK_DEALS,
        ExplorationCriteriaTab.MONTH_DEALS,
        ExplorationCriteriaTab.ALL_TIMES_DEALS -> true
        else -> false
    }

/**
 * The time frame of a hottest list (the reverse of TimeFrame.toHottestFilter). Only a hottest list
 * has one: ask [isHottestSort] first.
 */
val Criteria.timeFrame: TimeFrame
    get() = when (tab) {
        ExplorationCriteriaTab.TODAY_DEALS -> TimeFrame.DAY
        ExplorationCriteriaTab.WEEK_DEALS -> TimeFrame.WEEK
        ExplorationCriteriaTab.MONTH_DEALS -> TimeFrame.MONTH
        ExplorationCriteriaTab.ALL_TIMES_DEALS -> TimeFrame.OVERALL
        else -> throw IllegalStateException("Not a hottest list: $tab")
    }

package com.pelnono.presentation.thread.hottest

import app.model.ExplorationCriteriaTab

/**
 * The Home tab's hottest list for this time frame: the criteria tab of the hottest deals of the
 * day, week, month or of all time (the reverse of the destination router, which opens the hottest
 * tab with the time frame of such a criteria tab).
 */
fun TimeFrame.toHottestFilter(): ExplorationCriteriaTab = when (this) {
    TimeFrame.DAY -> ExplorationCriteriaTab.TODAY_DEALS
    TimeFrame.WEEK -> ExplorationCriteriaTab.WEEK_DEALS
    TimeFrame.MONTH -> ExplorationCriteriaTab.MONTH_DEALS
    TimeFrame.OVERALL -> ExplorationCriteriaTab.ALL_TIMES_DEALS
}

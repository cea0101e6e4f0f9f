package com.pelnono.presentation.model

import app.display.UpdateDealsSearchFilters
import app.display.UpdateDiscussionsSearchFilters
import app.display.UpdateEvent
import app.display.UpdateExplorationDefinition
import app.display.UpdateGroup
import app.display.UpdateTimeFrame
import app.display.UpdateUser
import app.display.UserListItemModel
import com.pelnono.presentation.thread.hottest.toHottestFilter

/**
 * The criteria of a thread list once [action] is applied: each Update* action replaces the fields
 * it carries. An action that carries no criteria field (tracking information alone) leaves them as
 * they are.
 */
fun Criteria.reduce(action: UserListItemModel): Criteria = when (action) {
    is UpdateTimeFrame -> copy(tab = action.timeFrame.toHottestFilter())
    is UpdateGroup -> copy(groupId = action.groupId)
    is UpdateEvent -> copy(eventId = action.eventId)
    is UpdateUser -> copy(userId = action.userId)
    // A definition brings its own criteria; the list may keep the tab it shows.
    is UpdateExplorationDefinition -> if (action.doNotUpdateCriteriaTab) {
        action.explorationDefinition.criteria.copy(tab = tab)
    } else {
        action.explorationDefinition.criteria
    }
    is UpdateDiscussionsSearchFilters -> copy(onlyNonExpired = action.onlyNonExpired)
    is UpdateDealsSearchFilters -> copy(
        tab = action.tab,
        groupId = action.groupId,
        onlyDiscussions = action.onlyDiscussions,
        onlyVouchers = action.onlyVouchers,
        onlyNonExpired = action.onlyNonExpired,
        onlyOnline = action.onlyOnline,
    )
    else -> this
}

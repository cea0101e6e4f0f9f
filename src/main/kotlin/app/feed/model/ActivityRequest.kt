package app.feed.model

import app.ids.LongRef
import app.model.ActionState

/** A page asked for next to the one shown: [page] says on which side, [previousPage] is the shown edge's sort value. */
data class ActivityRequest(val page: ActionState, val previousPage: ActivityQuery)

/** The page [action] of the actions of the user [userId] (the profile's actions list). */
data class ActivityCommand(val action: ActivityRequest, val userId: LongRef)

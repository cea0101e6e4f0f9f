/*
 * Snapshot of thread-detail UI flags: whether the description is expanded, whether a claim or
 * bookmark change is in progress, the refresh ordering, the footer load state, and gap load states
 * keyed by Long.
 */
package app.threaddetail

import emptystate.CommentLoadState
import emptystate.RefreshNewestFirstType

data class ThreadDetailActionState(
    val shouldExpandDescription: Boolean,
    val userIsClaimingCode: Boolean,
    val userIsChangingBookmarkState: Boolean,
    val refreshNewestFirstType: RefreshNewestFirstType,
    val footerType: CommentLoadState,
    val commentGapTypes: Map<Long, GapLoadState>,
)

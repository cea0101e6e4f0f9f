/*
 * Holds the footer load state for the user activity list.
 */
package ui.useractivity

import emptystate.CommentLoadState

data class UserActivityListActionState(
    val footerType: CommentLoadState
)

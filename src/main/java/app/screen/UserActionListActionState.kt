/*
 * Carries the footer load state; copy and equality depend only on footerType.
 */
package app.screen

import emptystate.CommentLoadState

data class UserActionListActionState(
    val footerType: CommentLoadState
)

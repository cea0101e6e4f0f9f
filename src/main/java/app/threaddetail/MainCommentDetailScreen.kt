/*
 * Holds one screen state: optional items, optional pending commands, and an error-invalidation
 * flag.
 */
package app.threaddetail

import app.common.navigation.Command

data class MainCommentDetailScreen(
    val viewState : ItemSource?,
    val commands : List<Command>?,
    val isContentInvalidatedByError : Boolean
)

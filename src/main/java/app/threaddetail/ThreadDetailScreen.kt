/*
 * Screen snapshot holding an optional view state and commands, an error-invalidation flag and an
 * optional new thread id.
 */
package app.threaddetail

data class ThreadDetailScreen(
    val viewState: ThreadDetailData?,
    val commands: List<ThreadDetailAction>?,
    val isContentInvalidatedByError: Boolean,
    val newThreadId: Long?,
)

package app.code

import badge.ThreadId

/**
 * Action to store the latest code link of a thread.
 *
 * @param threadId thread id to be used.
 * @param codeLink instance to be stored.
 */
data class StoreLatestCode(
    val threadId: ThreadId,
    val codeLink: CodeLink,
) : CodeLinkAction

package app.code

import badge.ThreadId

/**
 * Action to delete a code link of a thread.
 *
 * @param threadId thread id to be used.
 * @param codeLink the code link to delete.
 */
data class DeleteCodeLink(
    val threadId: ThreadId,
    val codeLink: CodeLink,
) : CodeLinkAction

/*
 * Mutes a comment's author by calling ignoreUser.deactivate with the comment's userId. On success
 * it builds an escalated success popover and sends it as an event. On failure, NoIgnoredUser
 * triggers a comment reload and every other error goes to handleCommentAction as an IGNORE_USER
 * action.
 */
package com.pelnono.presentation.threaddetail

import account.cleanup.MuteUserRequest
import com.tippingcanoe.hukd.R
import commands.escalate
import app.threaddetail.CommentItem
import app.display.DefaultSuccessPopover
import app.display.ImageResource
import app.display.ResourceId
import app.state.NoIgnoredUser
import kotlinx.coroutines.withContext
import app.common.navigation.ShowPopover
import app.paging2.Failure
import app.paging2.Success

suspend fun ThreadDetailViewModel.ignoreUserJob(regular: CommentDisplayModel.DataHolder.Regular) {
    when (
        val result = ignoreUser.deactivate(
            MuteUserRequest(userId = regular.userId)
        )
    ) {
        is Success -> {
            val command = ShowPopover(
                DefaultSuccessPopover(
                    title = ResourceId(R.string.popover_user_muted_title),
                    message = ResourceId(R.string.popover_user_muted_message),
                    imageResource = ImageResource(R.drawable.ic_mascot_nerd_48dp)
                )
            ).escalate()
            // Only sending the event switches to the main dispatcher. The mute request above runs
            // on whatever dispatcher called this job.
            withContext(dispatchers.main) {
                sendEvent(command)
            }
        }
        is Failure -> {
            val error = result.error
            when (error) {
                // NoIgnoredUser is not reported as an error. The comments are fetched again,
                // tagged IGNORE_USER, instead.
                NoIgnoredUser -> fetchComments(CommentItem.IGNORE_USER)
                else -> handleCommentAction(error, CommentItem.IGNORE_USER)
            }
        }
    }
}

/*
 * Mutes the author of one comment through the view model's ignoreUser use case and reacts to the
 * outcome. On success a popover command goes to instanceController on the main dispatcher. A
 * NoIgnoredUser failure is handed to handleNoIgnoredUser in a new io coroutine, and any other
 * failure goes to the global error handler.
 */
package com.pelnono.presentation.threaddetail

import app.threaddetail.CommentAction
import app.display.DefaultSuccessPopover
import app.display.ImageResource
import app.display.ResourceId
import app.common.navigation.ShowPopover
import commands.toCommand
import app.paging2.Failure
import app.paging2.Success
import app.state.NoIgnoredUser
import account.cleanup.MuteUserRequest
import com.tippingcanoe.hukd.R
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class IgnoreUserAction(private val viewModel: MainCommentDetailViewModel, private val comment: CommentDisplayModel.DataHolder.Regular) {
    suspend fun run() {
        // The request carries only the comment's userId.
        when (val result = viewModel.ignoreUser.deactivate(MuteUserRequest(comment.userId))) {
            is Success -> {
                val command = ShowPopover(
                    DefaultSuccessPopover(
                        ResourceId(R.string.popover_user_muted_title),
                        ResourceId(R.string.popover_user_muted_message),
                        ImageResource(R.drawable.ic_mascot_nerd_48dp)
                    )
                ).toCommand()
                // The command is delivered on the main dispatcher, whatever dispatcher run was
                // called on.
                withContext(viewModel.dispatchers.main) { viewModel.instanceController(command) }
            }
            is Failure -> when (val error = result.value) {
                // This is launched in viewModelScope rather than awaited, so run returns without
                // waiting, and cancelling the caller's coroutine does not cancel this handling.
                NoIgnoredUser -> viewModel.viewModelScope.launch(viewModel.dispatchers.io) {
                    viewModel.handleNoIgnoredUser(CommentAction.IGNORE_USER)
                }
                else -> viewModel.showGlobalErrorAndReset(error, CommentAction.IGNORE_USER)
            }
        }
    }
}

/*
 * Handler callback: message 1 sets the owner's animationState to RUNNING and is consumed; other
 * messages return false, leaving them to the Handler's own handleMessage.
 */
package app.adapter.delegates

import android.os.Handler
import android.os.Message
import comments.BadgeAnimationState
import kotlinx.coroutines.flow.update

class RunningStateHandler(
    private val owner: NewCommentBadgeAnimator,
) : Handler.Callback {
    override fun handleMessage(message: Message): Boolean {
        if (message.what == 1) {
            // Mark the impression state as running.
            owner.animationState.update { BadgeAnimationState.RUNNING }

            return true
        }
        return false
    }
}

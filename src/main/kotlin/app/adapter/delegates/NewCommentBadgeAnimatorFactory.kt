package app.adapter.delegates

import android.content.Context
import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import app.flow2.CoroutineDispatcherProvider
import comments.BadgeAnimationState
import kotlinx.coroutines.CoroutineScope

/**
 * Builds the comment list's new-badge animator (CommentRepliesFragment's commentAdapterState) and
 * ties it to the list's scrolling: an idle list lets the badges animate after 500 ms, a scroll
 * holds them back (WAITING).
 */
class NewCommentBadgeAnimatorFactory(private val coroutineDispatcherProvider: CoroutineDispatcherProvider) {

    fun create(
        context: Context,
        lifecycleScope: CoroutineScope,
        savedState: Bundle?,
        recyclerView: RecyclerView
    ): NewCommentBadgeAnimator {
        val animator = NewCommentBadgeAnimator(context, lifecycleScope, coroutineDispatcherProvider, savedState)
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                animator.handler.removeMessages(1)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    animator.handler.sendEmptyMessageDelayed(1, 500L)
                } else {
                    animator.animationState.value = BadgeAnimationState.WAITING
                }
            }
        })
        return animator
    }
}

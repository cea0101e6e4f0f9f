/*
 * A one-argument callback for the comment detail screen, where mode selects how the argument is
 * read. Mode 0 reacts to thread states by showing or hiding the composer and enabling or disabling
 * commenting. Mode 1 reacts to thread-data events by refreshing the link menu item, the local flag
 * and the reply-count title. Any other mode treats the argument as a back press. It asks for
 * confirmation when a draft exists and otherwise closes the screen. A mismatched argument type
 * throws ClassCastException at the cast.
 */
package app.thread

import android.text.TextUtils
import android.view.View
import androidx.activity.OnBackPressedCallback
import app.adapter.delegates.ThreadEmptyState
import app.adapter.delegates.ThreadLoadedState
import app.adapter.delegates.ThreadState
import app.adapter.delegates.UpdateReplyTo
import app.adapter.delegates.DealThreadDataUpdate
import app.adapter.delegates.DiscussionFeedbackThreadDataUpdate
import app.adapter.delegates.ThreadEvent
import app.ui.keyboard.KeyboardUtils
import app.dialog.ConfirmationDialogFragment
import com.pelnono.apps.android.app.activity.MainCommentDetailActivity
import com.tippingcanoe.hukd.R
import kotlin.jvm.internal.Lambda

class CommentScreenHandler(val activity: MainCommentDetailActivity, val mode: Int) : Lambda<Unit>(1), Function1<Any?, Unit> {

    override fun invoke(p1: Any?) {
        when (mode) {
            0 -> {
                val state = p1 as ThreadState
                // States other than loaded, empty or UpdateReplyTo fall through and change
                // nothing.
                if (state is ThreadLoadedState) {
                    activity.postCommentContainerView.visibility = View.VISIBLE
                    val canReply = state.canPostComment
                    if (canReply) {
                        MainCommentDetailActivity.enableCommenting(activity)
                    } else {
                        MainCommentDetailActivity.disableCommenting(activity)
                    }
                    // A pending reply target is re-applied after commenting is toggled, and it is
                    // given the same canReply flag, so it matches the new enabled state.
                    activity.replyTo?.let {
                        MainCommentDetailActivity.applyReplyTo(activity, it, canReply)
                    }
                } else if (state is ThreadEmptyState) {
                    activity.postCommentContainerView.visibility = View.GONE
                    // The keyboard is hidden along with the composer, so it does not stay open
                    // over a hidden input.
                    KeyboardUtils.hideKeyboard(activity.commentEditText)
                } else if (state is UpdateReplyTo) {
                    val canReply = state.canReply
                    if (canReply) {
                        MainCommentDetailActivity.enableCommenting(activity)
                    } else {
                        MainCommentDetailActivity.disableCommenting(activity)
                    }
                    MainCommentDetailActivity.applyReplyTo(activity, state.replyTo, canReply)
                }
            }

            1 -> {
                val event = p1 as ThreadEvent
                when(event) {
                    is DealThreadDataUpdate -> {
                        val threadData = event.dealThreadData
                        val wasVisible = activity.openUriMenuItemVisible
                        activity.menuUri = threadData.affiliatedProductUrl
                        // The open-link item is shown only when the thread has a non-null product
                        // URL.
                        activity.openUriMenuItemVisible = activity.menuUri != null

                        activity.isLocal = threadData.isLocal

                        // A null reply count is shown as 0. For example, null gives
                        // getQuantityString(..., 0, 0), which uses the plural form for zero.
                        val replyCount = threadData.repliesCount ?: 0
                        activity.title = activity.resources.getQuantityString(R.plurals.replies_count, replyCount, replyCount)
                        // The menu is rebuilt only when the link item's visibility changed.
                        if (activity.openUriMenuItemVisible != wasVisible) {
                            activity.invalidateOptionsMenu()
                        }
                    }

                    is DiscussionFeedbackThreadDataUpdate -> {
                        val replyCount = event.discussionFeedbackThreadData.repliesCount ?: 0
                        activity.title = activity.resources.getQuantityString(R.plurals.replies_count, replyCount, replyCount)
                    }

                    else -> Unit
                }
            }

            else -> {
                // The callback itself is not read. The cast only enforces the argument type.
                p1 as OnBackPressedCallback
                if (!TextUtils.isEmpty(activity.commentEditText.text)) {
                    // Dialog type 2 is the type that ConfirmableThreadActivity.onConfirmed answers
                    // with finish().
                    ConfirmationDialogFragment.newInstance(2)
                        .show(activity.supportFragmentManager, "ConfirmationDialogFragment")
                } else {
                    KeyboardUtils.hideKeyboard(activity.commentEditText)
                    activity.finish()
                }
            }
        }
    }
}

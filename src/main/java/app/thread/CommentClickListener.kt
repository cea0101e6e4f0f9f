/*
 * Handles clicks on the comment detail screen, with mode choosing the action. Mode 0 forwards the
 * click to the activity's fragment. Mode 1 opens the full comment editor seeded with the draft
 * text. Any other mode posts the draft through a loader: it validates the text, bundles the thread
 * and reply ids, starts the post loader and then flags the activity as loading.
 */
package app.thread

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.loader.app.LoaderManager
import app.ui.keyboard.KeyboardUtils
import com.pelnono.analytics.model.OcularContext
import com.pelnono.apps.android.api.content.RichContentHolder
import com.pelnono.apps.android.app.activity.MainCommentDetailActivity
import com.pelnono.apps.android.app.activity.PostCommentActivity
import com.pelnono.presentation.comment.CommentSortBy
import com.pelnono.richcontent.RichContentKey
import com.tippingcanoe.hukd.R

class CommentClickListener(val activity: MainCommentDetailActivity, val mode: Int): View.OnClickListener {

    override fun onClick(v: View?) {
        when (mode) {
            0 -> {
                activity.fragment.handleClick()
            }
            1 -> {
                // open the full comment editor with the current text
                val text = activity.commentEditText.text
                // An empty draft passes a null holder, so the editor opens with no content instead
                // of an empty rich-content holder.
                val holder = if (TextUtils.isEmpty(text)) null else RichContentHolder.fromEditable(RichContentKey(), text)
                val threadId = activity.threadId
                val threadType = activity.threadType
                val parentCommentId = activity.commentId
                // Without a replyTo target the reply points at the comment being viewed. For
                // example, with commentId 42 and no replyTo, both parent and replying-to ids are
                // 42.
                val replyingToCommentId = activity.replyTo?.commentId ?: activity.commentId
                PostCommentActivity.startPostComment(activity, holder, threadId, threadType.typeId, parentCommentId, replyingToCommentId)
            }
            else -> {
                // post the comment
                val text = activity.commentEditText.text
                // An empty draft only shows the inline error. No loader starts and the loading
                // state stays unchanged.
                if (TextUtils.isEmpty(text)) {
                    activity.commentEditText.error = activity.getString(R.string.post_textual_content_error_text_empty)
                } else {
                    KeyboardUtils.hideKeyboard(activity)
                    val loaderManager = LoaderManager.getInstance(activity)
                    val holder = RichContentHolder.fromEditable(RichContentKey(), text)
                    // The capacity of 8 matches the eight arguments put below.
                    val args = Bundle(8)
                    args.putString("arg:form_id", activity.formId)
                    args.putLong("arg:thread_id", activity.threadId)
                    args.putLong("arg:parent_comment_id", activity.commentId)
                    args.putLong("arg:replying_to_comment_id", activity.replyTo?.commentId ?: activity.commentId)
                    args.putParcelable("arg:comment_sort_by", CommentSortBy.OLDEST_FIRST)
                    args.putLong("arg:thread_type_id", activity.threadType.typeId)
                    args.putParcelable("arg:rich_content_holder", holder)
                    args.putParcelable("arg:ocular_context", OcularContext(activity.getAnalyticsEvent().toString()))
                    // initLoader reuses a loader that already exists under this id instead of
                    // creating one with the new args.
                    loaderManager.initLoader(R.id.loader_post_comment, args, activity.loaderCallbacks as LoaderManager.LoaderCallbacks<Any>)
                    // The flag is set before updateSubmitState so that call sees the loading
                    // state.
                    activity.isLoading = true
                    activity.updateSubmitState()
                }
            }
        }
    }
}

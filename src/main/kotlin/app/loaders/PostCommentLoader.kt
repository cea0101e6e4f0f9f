package app.loaders

import android.content.Context
import android.os.Bundle
import androidx.core.os.BundleCompat
import app.comment2.CommentChildrenLoader
import app.comment2.CommentRepliesLoader
import app.comment2.EditCommentContinuation
import app.comment2.EditCommentParams
import app.comment2.PostCommentContinuation
import app.comment2.PostCommentParams
import app.comment2.PostCommentReplyContinuation
import app.comment2.PostCommentReplyParams
import app.comment2.PostCommentReplyUseCase
import app.compose.widgets.ComposeSupport
import app.model.CommentSort
import app.model.OcularContextMapper
import app.model.outcome.CommentFilter
import app.model.outcome.CommentStatus
import app.model.outcome.RegularThreadRequest
import app.model.outcome.ReplyThreadRequest
import app.paging2.AbstractTask
import app.paging2.Failure
import app.paging2.Success
import com.pelnono.analytics.model.OcularContext
import com.pelnono.apps.android.api.content.RichContentHolder
import com.pelnono.network.apirepresentation.CommentApiRepresentation
import com.pelnono.presentation.comment.CommentSortBy
import kotlinx.coroutines.runBlocking
import loading.BundleLoader

/**
 * Posts what the comment bar or the comment editor wrote (the loader R.id.loader_post_comment of
 * MainCommentDetailActivity, AbstractThreadActivity and CommentFragment): an edit of the user's comment
 * when the content's key names a saved comment, a reply under "arg:parent_comment_id" (to
 * "arg:replying_to_comment_id") when one is given, else a new comment on the thread. Images travel in
 * the content's HTML (the holder keeps no image ids), so no image id parts are sent.
 * The result bundle carries "arg:status" (1 when it went through, else the error's code as ErrorUtils
 * reads it), the comment's "arg:comment_id" and "arg:display_moderation" (it waits for moderation).
 */
class PostCommentLoader(
    context: Context,
    private val postCommentUseCase: CommentRepliesLoader,
    private val postCommentReplyUseCase: PostCommentReplyUseCase,
    private val editCommentUseCase: CommentChildrenLoader,
    args: Bundle?,
) : BundleLoader(context, args) {
    private var formId: String? = null
    private var threadId = -1L
    private var parentCommentId = -1L
    private var replyingToCommentId = -1L
    private var sortBy: CommentSortBy? = null
    private var richContentHolder: RichContentHolder? = null
    private var ocularContext: OcularContext? = null

    override fun readArguments(bundle: Bundle) {
        formId = bundle.getString("arg:form_id")
        threadId = bundle.getLong("arg:thread_id", -1L)
        parentCommentId = bundle.getLong("arg:parent_comment_id", -1L)
        replyingToCommentId = bundle.getLong("arg:replying_to_comment_id", parentCommentId)
        sortBy = BundleCompat.getParcelable(bundle, "arg:comment_sort_by", CommentSortBy::class.java)
        richContentHolder = BundleCompat.getParcelable(bundle, "arg:rich_content_holder", RichContentHolder::class.java)
        ocularContext = BundleCompat.getParcelable(bundle, "arg:ocular_context", OcularContext::class.java)
    }

    override fun loadBundle(): Any {
        val holder = richContentHolder!!
        val content = holder.toHtml()
        val editedCommentId = holder.key.objectId
        val sort = CommentSort.valueOf(sortBy!!.name)
        val ocular = OcularContextMapper.toOcularContext2(ocularContext!!)
        val result = runBlocking {
            when {
                editedCommentId != -1L -> EditCommentContinuation(
                    editCommentUseCase,
                    EditCommentParams(formId!!, threadId, editedCommentId, content, emptyList<Long>(), ocular)
                ).invokeSuspend()
                parentCommentId != -1L -> PostCommentReplyContinuation(
                    postCommentReplyUseCase,
                    PostCommentReplyParams(
                        ReplyThreadRequest(CommentFilter.REGULAR, sort, threadId, parentCommentId), threadId, formId!!,
                        replyingToCommentId, content, sort, emptyList<Long>(), ocular
                    )
                ).invokeSuspend()
                else -> PostCommentContinuation(
                    postCommentUseCase,
                    PostCommentParams(RegularThreadRequest(CommentFilter.REGULAR, sort, threadId), formId!!, threadId, content, emptyList<Long>(), ocular)
                ).invokeSuspend()
            }
        } as AbstractTask
        resultBundle.putInt("arg:status", if (result is Success) 1 else ComposeSupport.getErrorCode(result as Failure))
        val comment = (result as? Success)?.value as? CommentApiRepresentation
        if (comment != null) {
            resultBundle.putLong("arg:comment_id", comment.id)
            resultBundle.putBoolean("arg:display_moderation", comment.status == CommentStatus.MODERATED.value)
        }
        return resultBundle
    }
}

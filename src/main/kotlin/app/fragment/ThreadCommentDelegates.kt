package app.fragment

import android.content.Intent
import android.text.SpannableStringBuilder
import android.view.View
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.lifecycleScope
import app.adapter.delegates.CommentRowFactory
import app.adapter.delegates.CommentViewHolder
import app.common.navigation.MenuSheetContent
import app.common.navigation.ShowMenuSheet
import app.comments.CommentRichContentSpans
import app.flow2.CoroutineDispatcherProvider
import app.home.DateFormatter
import app.image.ImageLoaderFactory
import app.threaddetail.reactToCommentCoroutine
import app.ui.viewholder.ItemDelegate
import com.pelnono.apps.android.app.activity.CommentLikersActivity
import com.pelnono.apps.android.app.activity.MainCommentDetailActivity
import com.pelnono.apps.android.presentation.UserProfileActivity
import com.pelnono.presentation.threaddetail.CommentDisplayModel.DataHolder.Regular
import com.pelnono.presentation.threaddetail.MainComment
import com.pelnono.presentation.threaddetail.MenuItemsUpdater
import com.pelnono.bottomsheet.BottomSheet
import com.tippingcanoe.hukd.R
import com.pelnono.presentation.threaddetail.ReplyTo
import kotlinx.coroutines.launch
import kotlin.reflect.KClass

/**
 * The thread screen's comment rows (the comment-and-reply row of [CommentRowFactory]), as the comment replies screen
 * builds its own: the like button reacts as there (a reaction picked, or the user's reaction taken back, through the
 * thread's view model: ReactionClickHandler, reactToCommentCoroutine), a replied-to quote opens the comment's screen
 * (MainCommentDetailActivity: its replies, its reply bar), the reply link (a reply's: its comment's screen, replying to
 * it; CommentReplyAction) and "show replies" too through the view model's event (ReplyListScreenReference), the like
 * count its likers, the name the poster's profile, the overflow the comment's menu.
 */
fun ThreadDetailFragment.commentDelegates(): Map<KClass<*>, ItemDelegate> {
    val context = requireContext()
    val openComment = { comment: Regular, commentId: Long ->
        startActivity(
            MainCommentDetailActivity.createIntent(
                requireActivity(), comment.threadId, comment.threadType, commentId, null,
                ReplyTo(comment.userId, comment.username, comment.commentId, false), null,
                comment.welrezoRecommendationId, comment.canReply, false, false
            )
        )
    }
    val spans = CommentRichContentSpans(context, lifecycleScope, CoroutineDispatcherProvider(), arrayOf("__smiley_16dp")) {
        recyclerView.adapter?.notifyDataSetChanged() ?: Unit
    }
    val row = CommentRowFactory.createCommentRow(
        context, SpannableStringBuilder(), spans, ImageLoaderFactory(context).create(), DateFormatter(resources),
        // The like button (as CommentRepliesFragment.onCommentLikeActionClicked): a comment the user reacted to has its
        // reaction taken back; otherwise the reactions are offered and the picked one is sent.
        { view: View, holder: CommentViewHolder ->
            val comment = holder.itemView.tag as Regular
            if (comment.userReaction != null) {
                viewModel.viewModelScope.launch(viewModel.coroutineDispatcherProvider.main) {
                    viewModel.reactToCommentCoroutine(comment.commentId, null, comment.threadId)
                }
            } else {
                showReactionPicker(view, ReactionClickHandler(this, comment))
            }
        },
        { comment: Regular ->
            startActivity(Intent(requireActivity(), CommentLikersActivity::class.java).putExtra("com.tippingcanoe.hukd.extra:comment_id", comment.commentId))
        },
        // The comment's menu (as the first commit's ThreadDetailEventHandler kind 16 builds it): the pick goes to the
        // view model, whose command the screen's CommandHandler runs.
        { comment: Regular ->
            globalCommandHandler.handleCommand(ShowMenuSheet(MenuSheetContent(
                headerTitleResId = R.string.bottom_sheet_context_menu_title_comment,
                menuResId = R.menu.fragment_thread_context_menu_comment,
                resultCallback = viewModel::onCommentBottomSheetAction,
                resultPayload = comment,
                menuFilter = BottomSheet(MenuItemsUpdater(comment)),
                titlePlaceholder = comment.username
            )))
        },
        CommentReplyAction(viewModel),
        { comment: Regular -> startActivity(UserProfileActivity.createIntent(requireActivity(), comment.userId, null, null, false)) },
        ReplyListScreenReference(viewModel),
        { comment: Regular -> openComment(comment, comment.repliedToCommentId ?: comment.commentId) },
        null
    )
    return mapOf(MainComment::class to row)
}

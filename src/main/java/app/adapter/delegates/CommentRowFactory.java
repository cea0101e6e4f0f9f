package app.adapter.delegates;

import android.content.Context;
import android.text.SpannableStringBuilder;

import com.tippingcanoe.hukd.R;

import app.fragment.CommentReplyAction;
import app.fragment.RepliedToClickedReference;
import app.fragment.ReplyListScreenReference;
import app.fragment.ThreadDetailEventHandler;
import app.fragment.UserProfileAction;
import app.home.DateFormatter;
import app.comments.CommentRichContentSpans;
import app.image.ImageLoader;
import presentation.threadlist.ThreadDetailRefAdapter;

/**
 * Builds the comment-and-reply row delegate with the row_comment_and_reply layout.
 */
public final class CommentRowFactory {
  public static CommentRowDelegate createCommentRow(Context context, SpannableStringBuilder spannableStringBuilder, CommentRichContentSpans multiRoleHolder, ImageLoader imageLoader, DateFormatter dateFormatter, ThreadDetailRefAdapter threadDetailRefAdapter, ThreadDetailEventHandler threadDetailEventHandler, ThreadDetailEventHandler threadDetailEventHandler2, CommentReplyAction commentReplyAction, UserProfileAction userProfileAction, ReplyListScreenReference replyListScreenReference, RepliedToClickedReference repliedToClickedReference, CommentRowConfig config) {
    // Returns a plain CommentRowDelegate, not a CommentRow, so its view type is whatever
    // CommentRowDelegate reports. Both event handler arguments are passed in the same order they
    // were received, and the layout resource is fixed here rather than supplied by the caller.
    return new CommentRowDelegate(context, R.layout.row_comment_and_reply, spannableStringBuilder, multiRoleHolder, imageLoader, dateFormatter, threadDetailRefAdapter, threadDetailEventHandler, threadDetailEventHandler2, commentReplyAction, userProfileAction, replyListScreenReference, repliedToClickedReference, config);
  }
}

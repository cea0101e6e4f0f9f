/*
 * Builds the comment-and-reply row delegate: createCommentRow passes its arguments to
 * CommentRowDelegate in the same order and inserts the row_comment_and_reply layout as the layout
 * argument.
 */
package app.adapter.delegates;

import android.content.Context;
import android.text.SpannableStringBuilder;

import com.tippingcanoe.hukd.R;

import app.home.DateFormatter;
import app.comments.CommentRichContentSpans;
import app.image.ImageLoader;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class CommentRowFactory {
  public static CommentRowDelegate createCommentRow(Context context, SpannableStringBuilder spannableStringBuilder, CommentRichContentSpans multiRoleHolder, ImageLoader imageLoader, DateFormatter dateFormatter, Function2 threadDetailRefAdapter, Function1 threadDetailEventHandler, Function1 threadDetailEventHandler2, Function1 commentReplyAction, Function1 userProfileAction, Function1 replyListScreenReference, Function1 repliedToClickedReference, NewCommentBadgeAnimator config) {
    // Creates the base CommentRowDelegate, not CommentRow, so the result has no rowType field and
    // its view type is whatever CommentRowDelegate reports. The layout is fixed here and callers
    // cannot choose another.
    return new CommentRowDelegate(context, R.layout.row_comment_and_reply, spannableStringBuilder, multiRoleHolder, imageLoader, dateFormatter, threadDetailRefAdapter, threadDetailEventHandler, threadDetailEventHandler2, commentReplyAction, userProfileAction, replyListScreenReference, repliedToClickedReference, config);
  }
}

/*
 * A comment-row delegate that carries an explicit view type. The constructor passes every
 * rendering dependency and callback to CommentRowDelegate unchanged and keeps only the extra int,
 * which getItemViewType then reports. Several rows can therefore share one delegate implementation
 * while still reporting different view types.
 */
package app.adapter.delegates;

import android.content.Context;
import android.text.SpannableStringBuilder;

import app.home.DateFormatter;
import app.comments.CommentRichContentSpans;
import app.image.ImageLoader;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class CommentRow extends CommentRowDelegate {
  public final int rowType;

  @Override
  public final int getItemViewType() {
    return this.rowType;
  }

  public CommentRow(Context context, int layoutRes, SpannableStringBuilder spannableStringBuilder, CommentRichContentSpans multiRoleHolder, ImageLoader imageLoader, DateFormatter dateFormatter, Function2 threadDetailRefAdapter, Function1 threadDetailEventHandler, Function1 threadDetailEventHandler2, Function1 commentReplyAction, Function1 userProfileAction, Function1 replyListScreenReference, Function1 repliedToClickedReference, NewCommentBadgeAnimator config, int rowType) {
    super(context, layoutRes, spannableStringBuilder, multiRoleHolder, imageLoader, dateFormatter, threadDetailRefAdapter, threadDetailEventHandler, threadDetailEventHandler2, commentReplyAction, userProfileAction, replyListScreenReference, repliedToClickedReference, config);
    this.rowType = rowType;
  }
}

/*
 * Binds a discussion or feedback row of a thread list. After the inherited bindPreview runs,
 * bindRow sets the poster line, the comment count with its icon, the title and a type placeholder
 * image, all from cursor columns. Colors and both comment icons are fetched once in the
 * constructor. previewSelected swaps them for expiredColor and the expired icon.
 */
package app.ui.adapters;

import activity.preview.ThreadPreviewViewHolder;
import app.feed.viewholder.BaseViewHolder;
import app.feed.viewholder.DiscussionFeedbackPreviewViewHolder;
import app.thread.util.ThreadUtils;
import drawables.DrawableUtils;

import android.content.Context;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.tippingcanoe.hukd.R;

public final class FeedbackThreadRow extends ThreadPreviewViewHolder {
    public final Drawable commentIcon;
    public final Drawable expiredCommentIcon;
    public final int posterNameColor;
    public final int commentCountColor;
    public final int iconTintColor;

    public FeedbackThreadRow(Context context) {
        super(context);
        posterNameColor = r1.h_2.getColor(context, R.color.discussion_feedback_thread_preview_poster_name_text);
        commentCountColor = r1.h_2.getColor(context, R.color.discussion_feedback_thread_preview_comment_count_text);
        iconTintColor = r1.h_2.getColor(context, R.color.pepper_08);
        final Drawable commentIcon = DrawableUtils.getDrawable(context, R.drawable.ic_comment_count_light_gray_24dp);
        this.commentIcon = commentIcon;
        expiredCommentIcon = DrawableUtils.getDrawable(context, R.drawable.ic_comment_count_expired_24dp);
    }

    @Override
    public final void bindRow(Context context, BaseViewHolder viewHolder, Cursor cursor, int position) {
        // The cast depends on createViewHolder below, which only returns
        // DiscussionFeedbackPreviewViewHolder.
        final DiscussionFeedbackPreviewViewHolder holder = (DiscussionFeedbackPreviewViewHolder) viewHolder;
        bindPreview(holder, cursor);
        final long threadId = holder.previewId;
        final TextView previewTitle = holder.previewTitle;
        final TextView posterName = holder.posterName;
        final TextView commentCount = holder.commentCount;
        // Ids of -1 or lower show the error text and clear the poster, the count and its icon, and
        // leave the image view untouched.
        if (threadId <= -1) {
            previewTitle.setText(R.string.content_display_error);
            commentCount.setText(null);
            posterName.setText(null);
            commentCount.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
        } else {
            final String posterNameText = cursor.getString(cursor.getColumnIndex("users_username"));
            posterName.setText(context.getString(R.string.discussion_feedback_thread_preview_posted_by,
                    posterNameText));
            posterName.setTextColor(holder.previewSelected ? expiredColor : posterNameColor);
            // The count is shown as its plain decimal value, so 12 becomes "12", with no grouping
            // or label.
            commentCount.setText(String.valueOf(cursor.getInt(cursor.getColumnIndex("threads_comment_count"))));
            commentCount.setTextColor(holder.previewSelected ? expiredColor : commentCountColor);
            // The normal icon is tinted again on every bind rather than once in the constructor;
            // the expired icon is never tinted here.
            DrawableUtils.tint(commentIcon, iconTintColor, true);
            commentCount.setCompoundDrawablesRelativeWithIntrinsicBounds(holder.previewSelected ? expiredCommentIcon : commentIcon,
                    null, null, null);
            final String titleText = cursor.getString(cursor.getColumnIndex("threads_title"));
            previewTitle.setText(titleText);
            final int placeholderImage = ThreadUtils.placeholderForType(holder.previewTimestamp);
            // The image view only receives the placeholder chosen from the thread type; this
            // method sets no other image.
            holder.previewImage.setImageResource(placeholderImage);
        }
    }

    @Override
    public final BaseViewHolder createViewHolder(View inflatedContentView) {
        return new DiscussionFeedbackPreviewViewHolder(inflatedContentView);
    }
}

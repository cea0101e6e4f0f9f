/*
 * Preview holder that adds poster name and comment count text views to the base preview image,
 * title and state.
 */
package app.feed.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.tippingcanoe.hukd.R;

public final class DiscussionFeedbackPreviewViewHolder extends BasePreviewViewHolder {

    @NonNull
    public final TextView posterName;

    @NonNull
    public final TextView commentCount;

    public DiscussionFeedbackPreviewViewHolder(@NonNull final View view) {
        super(view);

        posterName = view.findViewById(R.id.pepper_activity_discussion_feedback_preview_poster_name);
        commentCount = view.findViewById(R.id.pepper_activity_discussion_feedback_preview_comment_count);
    }
}

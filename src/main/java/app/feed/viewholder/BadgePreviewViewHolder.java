/*
 * Badge preview holder that finds the badge image, title and description inside the given view. It
 * extends BaseViewHolder, which only keeps the root view, so it is not a RecyclerView ViewHolder.
 */
package app.feed.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.tippingcanoe.hukd.R;

public final class BadgePreviewViewHolder extends BaseViewHolder {

    @NonNull
    public final ImageView badgeImage;

    @NonNull
    public final TextView badgeTitle;

    @NonNull
    public final TextView badgeDescription;

    public BadgePreviewViewHolder(@NonNull final View view) {
        super(view);

        // The layout must contain all three ids, because findViewById returns null for a missing
        // one.
        badgeImage = view.findViewById(R.id.pepper_activity_badge_preview_image);
        badgeTitle = view.findViewById(R.id.pepper_activity_badge_preview_title);
        badgeDescription = view.findViewById(R.id.pepper_activity_badge_preview_description);
    }
}

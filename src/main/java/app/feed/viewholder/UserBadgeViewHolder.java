/*
 * Badge row holder that finds the badge image, title, date, progress bar, description, locked
 * label and progress text. It keeps no badge id, so binding code alone decides what each view
 * shows.
 */
package app.feed.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.tippingcanoe.hukd.R;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

public final class UserBadgeViewHolder extends ViewHolder {

    @NonNull
    public final ImageView badgeImage;

    @NonNull
    public final TextView badgeTitle;

    @NonNull
    public final TextView badgeDate;

    @NonNull
    public final ProgressBar badgeProgressBar;

    @NonNull
    public final TextView badgeDescription;

    @NonNull
    public final TextView badgeLocked;

    @NonNull
    public final TextView badgeProgress;

    public UserBadgeViewHolder(@NonNull final View view) {
        super(view);

        badgeImage = view.findViewById(R.id.user_badge_image);

        badgeTitle = view.findViewById(R.id.user_badge_title);
        badgeDate = view.findViewById(R.id.user_badge_date);

        // The progress bar and the progress text are separate views, and nothing in this holder
        // keeps them in step.
        badgeProgressBar = view.findViewById(R.id.user_badge_progress_bar);
        badgeDescription = view.findViewById(R.id.user_badge_description);

        badgeLocked = view.findViewById(R.id.user_badge_locked);
        badgeProgress = view.findViewById(R.id.user_badge_progress);
    }
}

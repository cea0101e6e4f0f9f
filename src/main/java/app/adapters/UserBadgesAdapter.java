/*
 * Binds one badge per cursor row. It sets the title, then chooses one of three layouts from the
 * row: an earned date, a progress bar with a count, or a locked text. Last, it loads a badge image
 * with Coil. A single StringBuilder held in helper is reused for both the earned date and the
 * progress count. Every branch sets the visibility of each view it owns because holders are
 * recycled between rows.
 */
package app.adapters;

import android.content.res.Resources;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import android.widget.ImageView;
import coil.Coil;
import coil.request.ImageRequest;
import coil.util.CoilUtils;
import kotlin.Pair;
import app.feed.viewholder.UserBadgeViewHolder;
import app.ui.cursor.CursorRecyclerAdapter;
import app.ui.time.AbsoluteTimeFormatter;
import format.elapsed.BadgeProgressFormatter;
import format.elapsed.TimeFormatter;

import com.tippingcanoe.hukd.R;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

public final class UserBadgesAdapter extends CursorRecyclerAdapter {
    /**
     * First is the date formatter for earned badges; second is a scratch buffer reused across
     * binds.
     */
    public final Pair<TimeFormatter, StringBuilder> helper;

    public UserBadgesAdapter(Resources resources) {
        AbsoluteTimeFormatter timeFormatter = new AbsoluteTimeFormatter(true, false, false);
        this.helper = new Pair<>(new BadgeProgressFormatter(resources, timeFormatter, 0), new StringBuilder());
    }

    @Override
    public final ViewHolder createItemViewHolder(RecyclerView parent) {
        return new UserBadgeViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_user_badges, parent, false));
    }

    @Override
    public final void bindItemViewHolder(ViewHolder holder, int position) {
        UserBadgeViewHolder viewHolder = (UserBadgeViewHolder) holder;
        Cursor cursor = this.cursor;
        // Rows the cursor cannot reach leave the holder as it was.
        if (cursor.moveToPosition(position)) {
            int nameIndex = cursor.getColumnIndex("badges_name");
            String badgeName = cursor.getString(nameIndex);
            viewHolder.badgeTitle.setText(badgeName);
            int dateColumnIndex = cursor.getColumnIndex("users_badges_earned");
            long timestamp = cursor.getLong(dateColumnIndex);
            // A zero earned timestamp marks a badge not yet earned; any other value is treated as
            // the earned time.
            boolean isEarned = false;
            if (timestamp != 0) {
                isEarned = true;
            }
            StringBuilder stringBuilder = helper.getSecond();
            TextView description = viewHolder.badgeDescription;
            TextView date = viewHolder.badgeDate;
            View lockedDescription = viewHolder.badgeLocked;
            TextView progressText = viewHolder.badgeProgress;
            ProgressBar progressBar = viewHolder.badgeProgressBar;

            if (isEarned) {
                // The formatter writes into the shared buffer, which toString then copies out for
                // the date view.
                helper.getFirst().format(stringBuilder, timestamp);
                date.setText(stringBuilder.toString());
                date.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                progressText.setVisibility(View.GONE);
                lockedDescription.setVisibility(View.GONE);
                int descIndex = cursor.getColumnIndex("badges_description");
                description.setText(cursor.getString(descIndex));
            } else {
                date.setVisibility(View.GONE);
                int neededProgressIndex = cursor.getColumnIndex("users_badges_needed_progress");
                int neededProgress = cursor.getInt(neededProgressIndex);

                // Only a positive target gets a bar, which also keeps the division off a zero
                // divisor; e.g. 3 of 4 gives 0.75 and progress 75, while 1 of 3 gives 33 after the
                // cast drops the fraction.
                if (neededProgress > 0) {
                    int currentProgressIndex = cursor.getColumnIndex("users_badges_current_progress");
                    int currentProgress = cursor.getInt(currentProgressIndex);
                    float ratio = (float) currentProgress / (float) neededProgress;
                    progressBar.setProgress((int) (ratio * 100.0f));
                    progressBar.setVisibility(View.VISIBLE);

                    // The buffer may still hold an earlier row's date, so it is cleared before a
                    // count such as "3/4" is written.
                    stringBuilder.setLength(0);
                    stringBuilder.append(currentProgress).append("/").append(neededProgress);

                    progressText.setText(stringBuilder.toString());
                    progressText.setVisibility(View.VISIBLE);
                    lockedDescription.setVisibility(View.GONE);

                    int descIndex = cursor.getColumnIndex("badges_description");
                    description.setText(cursor.getString(descIndex));
                } else {
                    progressBar.setVisibility(View.GONE);
                    progressText.setVisibility(View.GONE);

                    int lockedDescIndex = cursor.getColumnIndex("badges_locked_description");

                    // Prefer the locked description; fall back to the regular one when it is missing.
                    if (!cursor.isNull(lockedDescIndex)) {
                        // The locked marker view shows only when the locked text exists.
                        lockedDescription.setVisibility(View.VISIBLE);
                    } else {
                        lockedDescription.setVisibility(View.GONE);
                        // Reuses the same index variable so the single setText below reads
                        // whichever column was chosen.
                        lockedDescIndex = cursor.getColumnIndex("badges_description");
                    }
                    description.setText(cursor.getString(lockedDescIndex));
                }
            }
            // The image is bound after the branches and needs the cursor still on this row.
            // Earned badges load the large colour image, the others the greyscale one; without the column the blank badge shows.
            ImageView badgeImage = viewHolder.badgeImage;
            // Cancels any load still running for the previous row so its image cannot land on this
            // one, then clears the old background and image.
            CoilUtils.dispose(badgeImage);
            badgeImage.setBackground(null);
            badgeImage.setImageResource(0);
            int imageIndex = cursor.getColumnIndex(isEarned ? "badges_uri_large_large" : "badges_image_greyscale_uri_large");
            if (imageIndex == -1) {
                badgeImage.setBackgroundResource(R.drawable.ic_badge_blank);
            } else {
                // Placeholder, error and fallback all use the blank badge, so a slow, failing or
                // null URL still shows a badge shape.
                ImageRequest request = new ImageRequest.Builder(badgeImage.getContext())
                        .data(cursor.getString(imageIndex))
                        .target(badgeImage)
                        .placeholder(R.drawable.ic_badge_blank)
                        .error(R.drawable.ic_badge_blank)
                        .fallback(R.drawable.ic_badge_blank)
                        .build();
                Coil.imageLoader(badgeImage.getContext()).enqueue(request);
            }
        }
    }
}

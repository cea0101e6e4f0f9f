/*
 * Base user row holder that finds the avatar, best badge, name, join date and follow views and
 * keeps the user id. UserFollowViewHolder and UserSummaryViewHolder extend it.
 */
package app.feed.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.pelnono.presentation.widget.ForegroundImageView;
import com.tippingcanoe.hukd.R;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

public abstract class BaseUserViewHolder extends ViewHolder {

    @NonNull
    public final ImageView userImage;

    @NonNull
    public final ImageView userBestBadge;

    @NonNull
    public final TextView userName;

    @NonNull
    public final TextView userDateJoined;

    @NonNull
    public final ForegroundImageView userFollow;

    public long userId;

    public BaseUserViewHolder(@NonNull final View view) {
        super(view);

        // Stays -1 until a user is bound.
        userId = -1;

        userImage = view.findViewById(R.id.user_image);
        userBestBadge = view.findViewById(R.id.user_best_badge);

        userName = view.findViewById(R.id.user_name);
        userDateJoined = view.findViewById(R.id.user_date_joined);

        // findViewById's generic return is cast to ForegroundImageView here. The layout's
        // user_follow view must be that widget, or building the holder throws ClassCastException.
        userFollow = view.findViewById(R.id.user_follow);
    }
}

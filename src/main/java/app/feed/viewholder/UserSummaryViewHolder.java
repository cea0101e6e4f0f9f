/*
 * User summary row whose followButton is found by the same id as the inherited userFollow, so both
 * fields hold the same widget.
 */
package app.feed.viewholder;

import android.view.View;

import androidx.annotation.NonNull;

import com.pelnono.presentation.widget.ForegroundImageView;
import com.tippingcanoe.hukd.R;

public final class UserSummaryViewHolder extends BaseUserViewHolder {

    @NonNull
    public final ForegroundImageView followButton;

    public UserSummaryViewHolder(@NonNull final View view) {
        super(view);

        followButton = view.findViewById(R.id.user_follow);
    }
}

/*
 * User row holder with name, title and image views, plus the user id and key. It is separate from
 * BaseUserViewHolder and has no follow or badge views.
 */
package app.feed.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.tippingcanoe.hukd.R;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

public final class UserViewHolder extends ViewHolder {

    @NonNull
    public final TextView userName;

    @NonNull
    public final TextView userTitle;

    @NonNull
    public final ImageView userImage;

    public long userId;

    public String userKey;

    public UserViewHolder(@NonNull final View view) {
        super(view);

        // Id stays -1 and key stays null until a user is bound.
        userId = -1;

        userName = view.findViewById(R.id.user_name);
        userTitle = view.findViewById(R.id.user_title);
        userImage = view.findViewById(R.id.user_image);
    }
}

/*
 * Compact user row with name and image views, plus the user id and key for binding code. It uses
 * the same ids as BaseUserViewHolder but does not extend it.
 */
package app.feed.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.tippingcanoe.hukd.R;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

public final class UserCompactViewHolder extends ViewHolder {

    @NonNull
    public final TextView userName;

    @NonNull
    public final ImageView userImage;

    public long userId;

    public String userKey;

    public UserCompactViewHolder(@NonNull final View view) {
        super(view);

        // Stays -1 until bound, and userKey stays null.
        userId = -1;

        userName = view.findViewById(R.id.user_name);
        userImage = view.findViewById(R.id.user_image);
    }
}

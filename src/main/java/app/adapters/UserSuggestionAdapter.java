package app.adapters;

import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.cursor.CursorRecyclerAdapter;
import app.dispatch.DrawableTarget;
import app.feed.viewholder.UserCompactViewHolder;
import app.ui.delegate.ClickDispatcher;

import com.tippingcanoe.hukd.R;

import app.drawable.DrawableSide;

import app.image.ImageLoader;

import app.image.request.ImageRequest;
import app.image.request.ImageRequestBuilder;

import app.list.CommentViewHolder;

/**
 * Lists suggested users as username plus avatar, with an optional user-type icon at the end of the
 * name.
 */
public final class UserSuggestionAdapter extends CursorRecyclerAdapter {
    public final DrawableTarget suggestionHelper;

    public UserSuggestionAdapter(SuggestionListener listener, Context context) {
        // Holds the listener. Its request is used below as the template for every avatar load.
        this.suggestionHelper = new DrawableTarget(listener, context);
    }

    @Override
    public final CommentViewHolder createItemViewHolder(RecyclerView parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View itemView = inflater.inflate(R.layout.row_user_suggestion_message_recipient, parent, false);
        UserCompactViewHolder viewHolder = new UserCompactViewHolder(itemView);
        // The holder is stored as the view's tag, so click handling can get back to the row's user
        // data.
        itemView.setTag(viewHolder);

        itemView.setOnClickListener(new ClickDispatcher(suggestionHelper, 29));
        return viewHolder;
    }

    @Override
    public final void bindItemViewHolder(CommentViewHolder holder, int position) {
        UserCompactViewHolder viewHolder = (UserCompactViewHolder) holder;
        Cursor cursor = this.cursor;

        if (cursor.moveToPosition(position)) {
            int id = cursor.getColumnIndex("users_id");
            // The id and username are kept on the holder so that a click reports the row's user,
            // not its position.
            viewHolder.userId = cursor.getLong(id);

            int usernameIndex = cursor.getColumnIndex("users_username");
            String username = cursor.getString(usernameIndex);
            viewHolder.userKey = username;

            int staffIndex = cursor.getColumnIndex("users_user_type_icon_url");
            String staffIcon = cursor.getString(staffIndex);

            TextView usernameText = viewHolder.userName;
            usernameText.setText(viewHolder.userKey);

            View itemView = viewHolder.itemView;
            Context context = itemView.getContext();

            // An empty or null icon URL clears the compound drawables. Otherwise a recycled row
            // would keep the previous user's icon.
            if (!TextUtils.isEmpty(staffIcon)) {
                Resources res = context.getResources();
                int iconSize = res.getDimensionPixelSize(R.dimen.row_user_suggestion_user_type_icon_size);

                ImageRequestBuilder builder = new ImageRequestBuilder(context);
                builder.url = staffIcon;
                // The icon is square, with the dimension resource used for both sides.
                builder.resize(iconSize, iconSize);

                // The loaded icon is placed at the end side of the username text, so it flips
                // sides in right-to-left layouts.
                DrawableTarget target = new DrawableTarget(usernameText, DrawableSide.END);
                builder.target = target;

                builder.prepare();

                ImageRequest request = builder.build();
                ImageLoader loader = ImageLoader.forContext(request.context);

                loader.enqueue(request);
            } else {
                usernameText.setCompoundDrawablesRelative(null, null, null, null);
            }

            // A new builder copies the shared template request, so per-row URL and target changes
            // do not alter the template.
            ImageRequestBuilder builder = new ImageRequestBuilder((ImageRequest) suggestionHelper.request);

            int truncationIndex = cursor.getColumnIndex("users_icon_list_url");
            String avatarUrl = cursor.getString(truncationIndex);
            builder.url = avatarUrl;

            ImageView avatar = viewHolder.userImage;
            builder.into(avatar);

            ImageRequest request = builder.build();
            ImageLoader loader = ImageLoader.forContext(request.context);

            loader.enqueue(request);
        }
    }
}

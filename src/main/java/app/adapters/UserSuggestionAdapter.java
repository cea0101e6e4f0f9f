/*
 * Lists users as message recipients. The constructor builds one circle-cropped avatar request
 * template shared by all rows, and binding copies it per row with that row's avatar URL. Binding
 * also loads an optional user type icon at the end of the username. It stores the user's id and
 * username on the holder, and the click listener set at creation reads them back to open a
 * conversation.
 */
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
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;
import app.ui.adapters.ConversationRowContext;
import coil.Coil;
import drawable.CompoundDrawableTarget;
import drawable.DrawablePosition;
import coil.request.Disposable;
import coil.request.ImageRequest;
import coil.transform.CircleCropTransformation;
import com.pelnono.apps.android.app.activity.ConversationActivity;
import app.feed.viewholder.UserCompactViewHolder;

import com.tippingcanoe.hukd.R;





public final class UserSuggestionAdapter extends CursorRecyclerAdapter {
    /**
     * Holds the host listener, the context and the avatar request template that every bind copies.
     */
    public final ConversationRowContext suggestionHelper;

    public UserSuggestionAdapter(SuggestionListener listener, Context context) {
        ConversationRowContext helper = new ConversationRowContext();
        helper.host = listener;
        helper.context = context;
        ImageRequest.Builder avatarBuilder = new ImageRequest.Builder(context);
        avatarBuilder.transformations(new CircleCropTransformation());
        avatarBuilder.placeholder(R.drawable.placeholder_user_image_40dp);
        avatarBuilder.error(R.drawable.placeholder_user_image_40dp);
        helper.imageRequest = avatarBuilder.build();
        this.suggestionHelper = helper;
    }

    @Override
    public final ViewHolder createItemViewHolder(RecyclerView parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View itemView = inflater.inflate(R.layout.row_user_suggestion_message_recipient, parent, false);
        UserCompactViewHolder viewHolder = new UserCompactViewHolder(itemView);
        // The holder is kept as the view's tag so the single listener below can find the row's
        // current user when tapped.
        itemView.setTag(viewHolder);

        // A tap starts a conversation with that user; the recipient chooser then closes, so Back
        // does not come back to it.
        itemView.setOnClickListener(v -> {
            UserCompactViewHolder vh = (UserCompactViewHolder) v.getTag();
            // The host must be a Fragment attached to an activity: the cast fails for any other
            // listener, and requireActivity throws while it is detached.
            FragmentActivity activity = ((Fragment) suggestionHelper.host).requireActivity();
            // userKey and userId are the values from the most recent bind of this holder, so a
            // recycled view opens the user it now shows.
            ConversationActivity.startConversation(activity, vh.userKey, vh.userId);
            activity.finish();
        });
        return viewHolder;
    }

    @Override
    public final void bindItemViewHolder(ViewHolder holder, int position) {
        UserCompactViewHolder viewHolder = (UserCompactViewHolder) holder;
        Cursor cursor = this.cursor;

        if (cursor.moveToPosition(position)) {
            int id = cursor.getColumnIndex("users_id");
            viewHolder.userId = cursor.getLong(id);

            int usernameIndex = cursor.getColumnIndex("users_username");
            String username = cursor.getString(usernameIndex);
            // The username doubles as the key passed when starting a conversation and as the shown
            // name.
            viewHolder.userKey = username;

            int staffIndex = cursor.getColumnIndex("users_user_type_icon_url");
            String staffIcon = cursor.getString(staffIndex);

            TextView usernameText = viewHolder.userName;
            usernameText.setText(viewHolder.userKey);
            // The username view's tag holds the Disposable of its last icon load; disposing it
            // stops an icon for an earlier user from landing on this reused view.
            if (usernameText.getTag() instanceof Disposable) {
                ((Disposable) usernameText.getTag()).dispose();
            }

            View itemView = viewHolder.itemView;
            Context context = itemView.getContext();

            // An empty or null icon URL clears all compound drawables, so no icon from a previous
            // user stays beside the name.
            if (!TextUtils.isEmpty(staffIcon)) {
                Resources res = context.getResources();
                int iconSize = res.getDimensionPixelSize(R.dimen.row_user_suggestion_user_type_icon_size);

                ImageRequest.Builder builder = new ImageRequest.Builder(context);
                builder.data(staffIcon);
                // The icon is requested at the square dimension size and drawn as the end compound
                // drawable of the username.
                builder.size(iconSize, iconSize);

                builder.target(new CompoundDrawableTarget(usernameText, DrawablePosition.END));

                ImageRequest request = builder.build();
                usernameText.setTag(Coil.imageLoader(request.getContext()).enqueue(request));
            } else {
                usernameText.setCompoundDrawablesRelative(null, null, null, null);
            }

            // Copies the shared template, so only data and target differ per row.
            ImageRequest.Builder builder = new ImageRequest.Builder((ImageRequest) suggestionHelper.imageRequest);

            int truncationIndex = cursor.getColumnIndex("users_icon_list_url");
            String avatarUrl = cursor.getString(truncationIndex);
            builder.data(avatarUrl);

            ImageView avatar = viewHolder.userImage;
            builder.target(avatar);

            ImageRequest request = builder.build();
            Coil.imageLoader(request.getContext()).enqueue(request);
        }
    }
}

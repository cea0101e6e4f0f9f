/*
 * Binds rows of a user list that supports following. createViewHolder inflates row_user, tags both
 * the row and its follow button with the holder, and routes their clicks to the callbacks from
 * getTaskExecutor. bindRow then runs the inherited binding and sets the follow button's icon,
 * tint, enabled state and visibility from cursor flags.
 */
package app.ui.adapters;

import app.feed.viewholder.BaseUserViewHolder;
import app.feed.viewholder.UserFollowViewHolder;
import drawables.DrawableUtils;
import format.elapsed.BadgeProgressFormatter;

import android.content.Context;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.tippingcanoe.hukd.R;

public final class UserRow extends BinderHolder {
    /**
     * The inherited binding runs before any follow state is set.
     */
    public final void bindUserRow(Cursor cursor, UserFollowViewHolder holder, int adapterPosition) {
        super.bindRow(cursor, holder, adapterPosition);
        final Context context = holder.itemView.getContext();

        boolean isFollowedThisUser = (1 == cursor.getInt(cursor.getColumnIndex("users_followed")));
        // The followed flag is stored on the holder so that later reads of holder.following see
        // this bind's value.
        holder.following = isFollowedThisUser;
        boolean isRestricted = (1 == cursor.getInt(cursor.getColumnIndex("users_flags")));
        // A users_flags value of 1 hides the follow button entirely; any other value shows an icon
        // chosen from the followable and followed flags.
        if (isRestricted) {
            holder.followButton.setVisibility(View.GONE);
        } else {
            final boolean isFollowableUser = (1 == cursor.getInt(cursor.getColumnIndex("users_followable")));
            final int followResourceId;
            final int followColorResourceId;

            // For example, followable and followed gives the check icon in the followed color.
            // Followable but not followed gives the plain icon. Not followable gives the
            // not-allowed icon, and the button is disabled below.
            if (isFollowableUser) {
                if (holder.following) {
                    followResourceId = R.drawable.ic_follow_user_check_24dp;
                    followColorResourceId = R.color.user_follow_followed;
                } else {
                    followResourceId = R.drawable.ic_follow_user_24dp;
                    followColorResourceId = R.color.user_follow_not_followed;
                }
            } else {
                followResourceId = R.drawable.ic_follow_user_not_allowed_24dp;
                followColorResourceId = R.color.user_follow_not_allowed;
            }

            final Drawable followButtonIcon = DrawableUtils.getDrawable(context, followResourceId);
            // If getDrawable returns null, the button is hidden rather than shown without an icon.
            if (followButtonIcon != null) {
                DrawableUtils.tint(context, followButtonIcon, followColorResourceId, true);
                holder.followButton.setEnabled(isFollowableUser);
                holder.followButton.setImageDrawable(followButtonIcon);
                holder.followButton.setVisibility(View.VISIBLE);
            } else {
                holder.followButton.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public final void bindRow(Cursor cursor, BaseUserViewHolder holder, int adapterPosition) {
        bindUserRow(cursor, (UserFollowViewHolder) holder, adapterPosition);
    }

    public final BaseUserViewHolder inflateRow(RecyclerView parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.row_user, parent, false);
        return new UserFollowViewHolder(view);
    }

    @Override
    public final UserFollowViewHolder createViewHolder(RecyclerView root) {
        BaseUserViewHolder rowHolder = inflateRow(root);
        View row = rowHolder.itemView;
        // The tags let both listeners recover the holder from the tapped view instead of capturing
        // it per row.
        row.setTag(rowHolder);
        row.setOnClickListener(v -> ((BinderFactory) getTaskExecutor()).onUserClicked((BaseUserViewHolder) v.getTag()));

        UserFollowViewHolder holder = (UserFollowViewHolder) rowHolder;
        View followButton = holder.followButton;
        followButton.setTag(holder);
        // The task executor must implement BinderFactory for row taps and ThreadRowCallbacks for
        // follow taps, or the casts throw ClassCastException.
        followButton.setOnClickListener(v -> ((ThreadRowCallbacks) getTaskExecutor()).setRowHolder((UserFollowViewHolder) v.getTag()));
        return holder;
    }

    public UserRow(Context context, BinderFactory binderFactory, BadgeProgressFormatter formatter, StringBuilder textBuffer) {
        super(context, binderFactory, formatter, textBuffer);
    }
}

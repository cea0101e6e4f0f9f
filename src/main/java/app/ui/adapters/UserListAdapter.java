package app.ui.adapters;

import android.content.Context;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.feed.viewholder.BaseUserViewHolder;
import app.feed.viewholder.UserSummaryViewHolder;
import app.tagged.LoaderManagerCompat;
import app.ui.editor.BaseRecyclerFragment;
import com.pelnono.presentation.widget.ForegroundImageView;
import com.tippingcanoe.hukd.R;

import format.elapsed.BadgeProgressFormatter;

import androidx.core.content.ContextCompat;


/**
 * Binds and creates view holders for user rows. An ignored user gets a muted icon; for other
 * users the icon view is hidden.
 */
public final class UserListAdapter extends BinderHolder {

    /**
     * Binds the base row, then shows the muted icon if the user is ignored.
     */
    @Override
    public final void bindRow(Cursor source, BaseUserViewHolder holder, int position) {

        // The base row is bound first so the muted icon set below is applied after the shared
        // fields.
        super.bindRow(source, holder, position);

        UserSummaryViewHolder summaryHolder = (UserSummaryViewHolder) holder;

        Drawable foreground = null;
        // The column holds 1 for an ignored user; any other value, including 0, counts as not
        // ignored.
        boolean userIgnored = (1 == source.getInt(source.getColumnIndex("users_ignored")));
        if (userIgnored) {
            Context context = summaryHolder.itemView.getContext();
            foreground = ContextCompat.getDrawable(context, R.drawable.ic_muted_users_24dp);
        }

        ForegroundImageView view = summaryHolder.userFollow;
        // Only the ignored case touches the image and shows the view; other rows hide it, so a
        // recycled holder is shown again only when this branch runs.
        if (null != foreground) { view.setImageDrawable(foreground); view.setVisibility(View.VISIBLE); }
        else { view.setVisibility(View.GONE); }
    }

    /**
     * Inflates the user row and sets click listeners on the row and on its summary view.
     */
    @Override
    public final BaseUserViewHolder createViewHolder(RecyclerView parent) {
        // The holder built by inflateRowHolder is always a UserSummaryViewHolder, which makes the
        // casts below hold.
        RecyclerView.ViewHolder baseHolder = inflateRowHolder(parent);
        View rowView = baseHolder.itemView;
        rowView.setTag(baseHolder);
        // The row itself and its summary view get separate listeners; both find their holder
        // through the view tag set just before.
        rowView.setOnClickListener(v -> ((BinderFactory) getTaskExecutor()).onUserClicked((BaseUserViewHolder) v.getTag()));
        UserSummaryViewHolder holder = (UserSummaryViewHolder) baseHolder;
        holder.followButton.setTag(holder);
        holder.followButton.setOnClickListener(v -> {
            // Unmutes the row's user through the screen's first unmute loader slot.
            Bundle arguments = new Bundle(2);
            arguments.putLong("arg:user_id", ((BaseUserViewHolder) v.getTag()).userId);
            arguments.putBoolean("arg:ignore", false);
            BaseRecyclerFragment<?, ?> fragment = (BaseRecyclerFragment<?, ?>) getTaskExecutor();
            LoaderManagerCompat.getInstance(fragment).restartLoader(R.id.loader_post_user_ignore_0, arguments, fragment.getLoaderCallback());
        });
        return holder;
    }

    /* Returns the view holder to bind. */
    public final BaseUserViewHolder inflateRowHolder(RecyclerView parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View itemView = inflater.inflate(R.layout.row_user, parent, false);
        return new UserSummaryViewHolder(itemView);
    }


    public UserListAdapter(Context context, BinderFactory factory, BadgeProgressFormatter formatter, StringBuilder builder){
        super(context, factory, formatter, builder);
    }
}

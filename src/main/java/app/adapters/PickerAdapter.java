/*
 * Lists users on BaseUserAdapter, with every row created and bound by the UserRow that
 * createBinder returns. createBinder casts the factory to ThreadRowCallbacks and gives the UserRow
 * a BadgeProgressFormatter over an absolute-time formatter and its own StringBuilder.
 * createItemViewHolder and createRow both delegate to UserRow.createViewHolder, and bindRow and
 * bindItemViewHolder both call bindUserRow with the inherited cursor.
 */
package app.adapters;

import android.content.Context;
import android.content.res.Resources;

import androidx.recyclerview.widget.RecyclerView;

import app.feed.viewholder.BaseUserViewHolder;
import app.feed.viewholder.UserFollowViewHolder;
import app.ui.adapters.BinderFactory;
import app.ui.adapters.BinderHolder;
import app.ui.adapters.ThreadRowCallbacks;
import app.ui.adapters.UserRow;
import app.ui.time.AbsoluteTimeFormatter;
import format.elapsed.BadgeProgressFormatter;

public final class PickerAdapter extends BaseUserAdapter {

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(RecyclerView recyclerView) {
        return ((UserRow)binder).createViewHolder(recyclerView);
    }

    @Override
    public BinderHolder createBinder(Context context, BinderFactory factory) {
        // The factory has to implement ThreadRowCallbacks, or this cast throws ClassCastException.
        ThreadRowCallbacks callbacks = (ThreadRowCallbacks) factory;
        Resources resources = context.getResources();
        AbsoluteTimeFormatter dateTimeFormatter = new AbsoluteTimeFormatter(true, false, false);
        BadgeProgressFormatter elapsedTimeFormatter = new BadgeProgressFormatter(
                resources, dateTimeFormatter, 0);
        StringBuilder sharedBuilder = new StringBuilder();
        return new UserRow(context, callbacks, elapsedTimeFormatter, sharedBuilder);
    }

    @Override
    public void bindRow(BaseUserViewHolder holder, int position) {
        UserFollowViewHolder row = (UserFollowViewHolder)holder;
        // The cast expects the inherited binder to be the UserRow that createBinder built.
        UserRow binder = (UserRow)this.binder;

        binder.bindUserRow(cursor, row, position);
    }

    @Override
    public BaseUserViewHolder createRow(RecyclerView recyclerView) {
        return ((UserRow)binder).createViewHolder(recyclerView);
    }

    @Override
    public void bindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        UserFollowViewHolder row = (UserFollowViewHolder)holder;
        UserRow binder = (UserRow)this.binder;

        // Same binding as bindRow; the position goes straight to the inherited cursor.
        binder.bindUserRow(cursor, row, position);
    }

    public PickerAdapter(Context context, BinderFactory binder) {
        super(context, binder);
    }
}

/*
 * Adapts a cursor of user rows: each row binder is built from the factory, a badge formatter and a
 * time formatter. On each swap it records in tailState.valid whether the new cursor has any rows,
 * and calls notifyDataSetChanged here only when that flag flips.
 */
package app.adapters;

import app.ui.adapters.BinderFactory;
import app.ui.adapters.BinderHolder;
import app.ui.adapters.ThreadRowListener;
import app.ui.adapters.UserListAdapter;
import app.ui.time.AbsoluteTimeFormatter;

import format.elapsed.BadgeProgressFormatter;

import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;

public final class KeywordCursorAdapter extends BaseUserAdapter {

    public KeywordCursorAdapter(Context context, BinderFactory binderFactory) {
        super(context, binderFactory);
    }

    @Override
    public final BinderHolder createBinder(Context context, BinderFactory binderFactory) {
        // The factory must also implement ThreadRowListener, or this cast throws
        // ClassCastException.
        ThreadRowListener threadRowListener = (ThreadRowListener) binderFactory; //cast factory
        Resources resources = context.getResources();
        boolean z = false;
        int i = 0;
        return new UserListAdapter(context, threadRowListener, new BadgeProgressFormatter(resources, new AbsoluteTimeFormatter(true, z, z), i), new StringBuilder());
    }

    @Override
    public final Cursor swapCursor(Cursor cursor) {
        Cursor ret = super.swapCursor(cursor);
        // The flag is recomputed only when the superclass returns a non-null previous cursor. A
        // null or empty new cursor sets it false.
        if (ret != null) {
            boolean valid = cursor != null && cursor.getCount() > 0;
            if (tailState.valid != valid) {
                tailState.valid = valid;
                notifyDataSetChanged();
            }
        }
        return ret;
    }
}

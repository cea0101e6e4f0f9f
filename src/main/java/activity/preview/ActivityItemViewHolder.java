/*
 * Abstract base for binding user-activity cursor rows, adding a TimeFormatter and a placeholder
 * image request on top of UserActivityCursorBinder. The constructor builds placeholderImage from
 * the placeholder drawable once. showPlaceholderIcon then starts each row from that request, adds
 * the row's icon URL from the cursor, points it at the holder's top-left icon and hands the built
 * request to a_2.
 */
package activity.preview;

import android.content.Context;
import android.database.Cursor;

import app.adapters.RowCallbacks;
import app.feed.viewholder.BaseActivityViewHolder;
import app.feed.viewholder.DatedActivityViewHolder;
import app.home.ThreadPool;

import com.tippingcanoe.hukd.R;

import e3.a_2;

import format.elapsed.TimeFormatter;

import p3.i;
import p3.k_2;

/**
 * Holds base bindings for binding user activity cursor rows to their corresponding view holder
 */
public abstract class ActivityItemViewHolder extends UserActivityCursorBinder {
    public final k_2 placeholderImage;
    public final TimeFormatter timeFormatter;

    public ActivityItemViewHolder(final Context context,
                                  final RowCallbacks rowCallbacks,
                                  final ThreadPool threadPool,
                                  final TimeFormatter timeFormatter,
                                  final StringBuilder stringBuilder) {
        super(context, rowCallbacks, threadPool, stringBuilder);
        this.timeFormatter = timeFormatter;

        // Create a reusable image request for this activity
        final i imageRequestBuilder = new i(context);
        // The same placeholder drawable is passed to both d and b.
        imageRequestBuilder.d(R.drawable.placeholder_pepper_activity_icon_24dp);
        imageRequestBuilder.b(R.drawable.placeholder_pepper_activity_icon_24dp);

        placeholderImage = imageRequestBuilder.a();
    }

    @Override
    public final void showPlaceholderIcon(BaseActivityViewHolder baseHolder, Cursor cursor) {
        // Requires a DatedActivityViewHolder; any other holder type throws ClassCastException.
        DatedActivityViewHolder viewHolder = (DatedActivityViewHolder) baseHolder;
        // The cursor must include user_activities_icon, since getColumnIndex returns -1 for a
        // missing column.
        final String iconUrl = cursor.getString(cursor.getColumnIndex("user_activities_icon"));

        final i iconBuilder = new i(placeholderImage);
        iconBuilder.c = iconUrl;
        iconBuilder.g(viewHolder.topLeftIcon);

        final k_2 iconRequest = iconBuilder.a();
        a_2.a(iconRequest.a).b(iconRequest);
    }
}

/*
 * Abstract CardStyler that binds the thread part of a preview card from a cursor. Two title colors
 * are read once in the constructor. When threads_id is null, bindPreview resets the holder to a
 * no-thread state with a placeholder image and a log entry. Otherwise it copies the id, type and
 * expired flag into the holder and colors the title by that flag.
 */
package activity.preview;

import android.content.Context;
import android.database.Cursor;

import app.feed.viewholder.BasePreviewViewHolder;
import app.thread.util.ThreadUtils;
import app.threaddetail2.Logger;
import app.logging.LogCategory;

import cards.CardStyler;

import com.tippingcanoe.hukd.R;

import r1.h_2;

/**
 * Holds the base bindings for thread preview view holders
 */
public abstract class ThreadPreviewViewHolder extends CardStyler {
    public final int titleColor;
    public final int expiredColor;

    public ThreadPreviewViewHolder(final Context context) {
        expiredColor = h_2.getColor(context, R.color.deal_thread_preview_item_expired);
        titleColor = h_2.getColor(context, R.color.deal_thread_preview_title_text);
    }

    public final void bindPreview(final BasePreviewViewHolder viewHolder, final Cursor cursor) {
        // No thread for this row: reset the holder, show a placeholder and log
        if (cursor.isNull(cursor.getColumnIndex("threads_id"))) {
            // Setting -1 in both fields and false for expired overwrites values from any earlier
            // bind of this holder.
            viewHolder.previewId = -1;
            viewHolder.previewTimestamp = -1;
            viewHolder.isExpired = false;

            final int resId = ThreadUtils.placeholderForType(1L);
            viewHolder.previewImage.setBackgroundResource(resId);

            Logger.log(LogCategory.LEGACY_JAVA,
                "AbsThrdPrevPpprActivVHM",
                "onBindViewHolder() could not display this preview.",
                8);

            return;
        }

        viewHolder.previewId = cursor.getLong(cursor.getColumnIndex("threads_id"));
        // previewTimestamp is filled from the threads_type column.
        viewHolder.previewTimestamp = cursor.getLong(cursor.getColumnIndex("threads_type"));

        // Only a stored 1 counts as expired; for example, 0 or 2 both give titleColor.
        viewHolder.isExpired = 1 == cursor.getInt(cursor.getColumnIndex("threads_expired"));
        final int titleColor = viewHolder.isExpired ? this.expiredColor : this.titleColor;
        viewHolder.previewTitle.setTextColor(titleColor);
    }
}

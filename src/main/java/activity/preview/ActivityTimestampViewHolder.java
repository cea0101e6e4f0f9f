/*
 * Abstract binder for activity rows that show a creation date above an embedded preview card drawn
 * by a CardStyler. createCardViewHolder makes the row holder, asks the styler for the card's inner
 * holder and stores it as the contentPreview tag. bindViewHolder then formats
 * user_activities_created into the shared StringBuilder, sets the date text and binds the card
 * through that stored holder. Rows must therefore be created with createCardViewHolder before they
 * are bound.
 */
package activity.preview;

import android.content.Context;
import android.database.Cursor;

import androidx.recyclerview.widget.RecyclerView;

import app.adapters.RowCallbacks;
import app.feed.viewholder.BaseActivityViewHolder;
import app.feed.viewholder.BaseViewHolder;
import app.feed.viewholder.CardPreviewActivityViewHolder;
import app.home.ThreadPool;

import cards.CardStyler;

import format.elapsed.TimeFormatter;

/**
 * Holds base bindings for timestamped activity rows
 */
public abstract class ActivityTimestampViewHolder extends ActivityItemViewHolder {
    public final CardStyler actionBinder;

    public ActivityTimestampViewHolder(final Context context,
                                       final CardStyler actionBinder,
                                       final RowCallbacks rowCallbacks,
                                       final ThreadPool threadPool,
                                       final TimeFormatter timeFormatter,
                                       final StringBuilder stringBuilder) {
        super(context, rowCallbacks, threadPool, timeFormatter, stringBuilder);
        this.actionBinder = actionBinder;
    }

    @Override
    public void bindViewHolder(final BaseActivityViewHolder baseHolder,
                               final Cursor cursor,
                               final int position) {
        // Rows bound here must hold a CardPreviewActivityViewHolder, or the cast throws.
        bindTimestamp((CardPreviewActivityViewHolder) baseHolder, cursor, position);
    }

    public void bindTimestamp(final CardPreviewActivityViewHolder viewHolder,
                              final Cursor cursor,
                              final int position) {
        // Format and set the date
        final long timestamp = cursor.getLong(cursor.getColumnIndex("user_activities_created"));
        // The formatter writes into the StringBuilder inherited from the base class, and its text
        // is read on the next line.
        timeFormatter.format(stringBuilder, timestamp);
        viewHolder.activityDate.setText(stringBuilder.toString());

        // Bind the main preview card contents
        final Context context = viewHolder.view.getContext();
        // This is the holder stored by createCardViewHolder; without that call the tag is unset.
        final BaseViewHolder base = (BaseViewHolder) viewHolder.contentPreview.getTag();
        actionBinder.bindCard(context, base, cursor, position);
    }

    public final CardPreviewActivityViewHolder createCardViewHolder(final RecyclerView parent) {
        final CardPreviewActivityViewHolder cardViewHolder =
            (CardPreviewActivityViewHolder) createViewHolder(parent);

        // The tag set on the next line is what bindTimestamp reads back for every bind of this
        // row.
        final BaseViewHolder holder = actionBinder.createHolder(cardViewHolder.view);
        cardViewHolder.contentPreview.setTag(holder);

        return cardViewHolder;
    }
}

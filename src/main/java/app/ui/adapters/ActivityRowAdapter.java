package app.ui.adapters;

import app.feed.viewholder.ActivityItemViewHolder;
import app.feed.viewholder.BaseActivityViewHolder;
import app.feed.viewholder.CardPreviewActivityViewHolder;
import app.feed.viewholder.CommentActivityViewHolder;
import app.feed.viewholder.DealActivityViewHolder;
import app.feed.viewholder.ThreadActivityViewHolder;

import android.content.Context;
import android.database.Cursor;
import android.view.View;

import activity.preview.ActivityTimestampViewHolder;
import P3.CardStyler;
import app.adapters.RowCallbacks;
import app.home.ThreadPool;
import format.elapsed.TimeFormatter;

/**
 * Base for activity rows that show a first and/or third text line. The view type picks the
 * holder and which of the two lines is shown and bound:
 * <ul>
 *     <li>0: plain activity row, no extra lines.</li>
 *     <li>1: first and third line.</li>
 *     <li>2: first line only.</li>
 *     <li>any other: third line only.</li>
 * </ul>
 */
public abstract class ActivityRowAdapter extends ActivityTimestampViewHolder {

    /* View type chosen by the subclass; selects holder and bound lines. */
    public final int viewType;


    /**
     * Creates the holder for the view type and shows only the lines it uses.
     */
    @Override
    public final BaseActivityViewHolder newViewHolder(View itemView) {

        // The holder class made here must match the cast in bindViewHolder and bindTimestamp for
        // the same view type, or binding throws ClassCastException.
        switch (viewType) {

            case 1: {
                ThreadActivityViewHolder holder = new ThreadActivityViewHolder(itemView);
                holder.firstLine.setVisibility(View.VISIBLE);
                holder.thirdLine.setVisibility(View.VISIBLE);
                return holder;
            }

            case 2: {
                CommentActivityViewHolder holder = new CommentActivityViewHolder(itemView);
                holder.firstLine.setVisibility(View.VISIBLE);
                holder.thirdLine.setVisibility(View.GONE);
                return holder;
            }

            // Any type other than 0, 1 or 2 gets the third-line holder; binding only sets that
            // line for type 3.
            default: {
                DealActivityViewHolder holder = new DealActivityViewHolder(itemView);
                holder.firstLine.setVisibility(View.GONE);
                holder.thirdLine.setVisibility(View.VISIBLE);
                return holder;
            }

            // Case order does not matter in a switch; 0 is matched here even though default is
            // written above it.
            case 0: return new ActivityItemViewHolder(itemView);
        }
    }

    /**
     * Binds the base row, then the text lines used by the view type.
     */
    @Override
    public void bindViewHolder(BaseActivityViewHolder baseHolder, Cursor source, int position) {
        // Types 1, 2 and 3 bind the timestamp and their lines themselves; every other type,
        // including 0, falls back to the base binding.
        switch (viewType) {

            case 1: {
                ThreadActivityViewHolder holder = (ThreadActivityViewHolder) baseHolder;
                bindTwoLineHolder(holder, source, position);
                break;
            }

            case 2: {
                CommentActivityViewHolder holder = (CommentActivityViewHolder) baseHolder;

                super.bindTimestamp(holder, source, position);

                // A null column value leaves the line empty; getColumnIndex returns -1 when the
                // column is missing, and getString then fails.
                String line1 = source.getString(source.getColumnIndex("user_activities_line1"));
                holder.firstLine.setText(line1);
                break;
            }

            case 3: {
                DealActivityViewHolder holder = (DealActivityViewHolder) baseHolder;

                super.bindTimestamp(holder, source, position);

                String line3 = source.getString(source.getColumnIndex("user_activities_line3"));
                holder.thirdLine.setText(line3);
                break;
            }

            default: super.bindViewHolder(baseHolder, source, position);
        }
    }

    /**
     * Binds the base row, then the text lines used by the view type.
     */
    @Override
    public void bindTimestamp(CardPreviewActivityViewHolder baseHolder, Cursor source, int position) {
        // Same dispatch as bindViewHolder, so either entry point binds the same lines for a given
        // view type.
        switch (viewType) {

            case 1: {
                ThreadActivityViewHolder holder = (ThreadActivityViewHolder) baseHolder;
                bindTwoLineHolder(holder, source, position);
                break;
            }

            case 2: {
                CommentActivityViewHolder holder = (CommentActivityViewHolder) baseHolder;

                super.bindTimestamp(holder, source, position);

                String line1 = source.getString(source.getColumnIndex("user_activities_line1"));
                holder.firstLine.setText(line1);
                break;
            }

            case 3: {
                DealActivityViewHolder holder = (DealActivityViewHolder) baseHolder;

                super.bindTimestamp(holder, source, position);

                String line3 = source.getString(source.getColumnIndex("user_activities_line3"));
                holder.thirdLine.setText(line3);
                break;
            }

            default: super.bindTimestamp(baseHolder, source, position);
        }
    }

    /**
     * Binds the base row, then both the first and the third line.
     */
    public void bindTwoLineHolder(ThreadActivityViewHolder holder, Cursor source, int position) {
        // Base fields first, then both lines; used for view type 1 only.
        super.bindTimestamp(holder, source, position);

        String line1 = source.getString(source.getColumnIndex("user_activities_line1"));
        holder.firstLine.setText(line1);

        String line3 = source.getString(source.getColumnIndex("user_activities_line3"));
        holder.thirdLine.setText(line3);
    }

    /**
     * Passes the arguments to the base constructor and keeps the view type.
     */
    public ActivityRowAdapter(Context context,
                       CardStyler styler,
                       RowCallbacks callbacks,
                       ThreadPool threadPool,
                       TimeFormatter timeFormatter,
                       StringBuilder sb,
                       int variant) {
        super(context, styler, callbacks, threadPool, timeFormatter, sb);
        // Fixed per subclass at construction, so one adapter instance always creates and binds one
        // kind of holder.
        this.viewType = variant;
    }
}

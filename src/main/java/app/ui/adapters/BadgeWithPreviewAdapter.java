/*
 * Sets up badge activity rows that carry a card preview. It supplies the row layout and wraps each
 * item view in a CardPreviewViewHolder, and it overrides no binding, leaving that to the base
 * class.
 */
package app.ui.adapters;

import android.content.Context;
import android.view.View;

import com.tippingcanoe.hukd.R;

import P3.CardStyler;
import app.adapters.RowCallbacks;
import app.home.ThreadPool;
import activity.preview.ActivityTimestampViewHolder;
import app.feed.viewholder.BaseActivityViewHolder;
import app.feed.viewholder.CardPreviewViewHolder;
import format.elapsed.TimeFormatter;

/**
 * Sets up the item row for a badge activity item that comes with a card preview.
 */
public final class BadgeWithPreviewAdapter extends ActivityTimestampViewHolder {

    @Override
    public final BaseActivityViewHolder newViewHolder(View itemView) {
        // Each call wraps the given view in a new holder; no holder is reused here.
        return new CardPreviewViewHolder(itemView);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.row_pepper_activity_badge_with_preview;
    }


    /**
     * Passes all arguments to the base constructor.
     */
    public BadgeWithPreviewAdapter(Context context,
                            CardStyler styler,
                            RowCallbacks callbacks,
                            ThreadPool threadPool,
                            TimeFormatter timeFormatter,
                            StringBuilder sb) {
        // Adds no state of its own.
        super(context, styler, callbacks, threadPool, timeFormatter, sb);
    }
}

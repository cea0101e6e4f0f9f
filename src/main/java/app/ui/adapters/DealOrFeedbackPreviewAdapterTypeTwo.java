package app.ui.adapters;

import android.content.Context;

import com.tippingcanoe.hukd.R;

import P3.CardStyler;
import app.adapters.RowCallbacks;
import app.home.ThreadPool;
import format.elapsed.TimeFormatter;

/**
 * Sets up the item row for a deal activity or a discussion feedback activity with a preview,
 * showing only the first line (view type 2).
 */
public final class DealOrFeedbackPreviewAdapterTypeTwo extends ActivityRowAdapter {

    /* Variant ID. */
    public final int variant;

    /* Variant 0 uses the deal layout, any other the discussion feedback layout. */
    @Override
    public final int getLayoutId() {
        switch (variant) {
            case 0:  return R.layout.row_pepper_activity_deal_with_preview;
            default: return R.layout.row_pepper_activity_discussion_feedback_with_preview;
        }
    }

    /**
     * Passes all attributes to the base constructor to set up the layout. In addition, the
     * variant ID is copied over too so we can distinguish between layouts.
     */
    public DealOrFeedbackPreviewAdapterTypeTwo(Context context,
                                 CardStyler styler,
                                 RowCallbacks callbacks,
                                 ThreadPool threadPool,
                                 TimeFormatter timeFormatter,
                                 StringBuilder sb,
                                 int variant) {
        super(context, styler, callbacks, threadPool, timeFormatter, sb, 2);
        this.variant = variant;
    }
}

package app.ui.adapters;

import android.content.Context;

import com.tippingcanoe.hukd.R;

import P3.CardStyler;
import app.adapters.RowCallbacks;
import app.home.ThreadPool;
import format.elapsed.TimeFormatter;

/**
 * Sets up the item row for a deal activity or a discussion feedback activity with a preview,
 * using the plain activity view holder (view type 0).
 */
public final class DealOrFeedbackPreviewAdapter extends ActivityRowAdapter {

    /* Variant ID. */
    public final int variant;

    /* Variant 0 uses the deal layout, any other the discussion feedback layout. */
    @Override
    public final int getLayoutId() {
        // Only variant 0 selects the deal layout; every other value, negative included, falls to
        // the discussion feedback layout.
        switch (variant) {
            case 0:  return R.layout.row_pepper_activity_deal_with_preview;
            default: return R.layout.row_pepper_activity_discussion_feedback_with_preview;
        }
    }

    /**
     * Passes all attributes to the base constructor to set up the layout. In addition, the
     * variant ID is copied over too so we can distinguish between layouts.
     */
    public DealOrFeedbackPreviewAdapter(Context context,
                                 CardStyler styler,
                                 RowCallbacks callbacks,
                                 ThreadPool threadPool,
                                 TimeFormatter timeFormatter,
                                 StringBuilder sb,
                                 int variant) {
        // View type 0 is fixed here, so this adapter always uses the plain activity holder
        // regardless of variant.
        super(context, styler, callbacks, threadPool, timeFormatter, sb, 0);
        // The variant only picks the layout, never the holder or the bound lines.
        this.variant = variant;
    }
}

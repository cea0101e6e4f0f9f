/*
 * Deal preview holder. On top of the image, title, id, timestamp and selection from
 * BasePreviewViewHolder, it finds the price, shipping cost, merchant and divider views.
 */
package app.feed.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.tippingcanoe.hukd.R;

public final class DealPreviewViewHolder extends BasePreviewViewHolder {

    @NonNull
    public final TextView price;

    @NonNull
    public final TextView shippingCosts;

    @NonNull
    public final View divider;

    @NonNull
    public final TextView merchant;

    public DealPreviewViewHolder(@NonNull final View view) {
        super(view);

        // All four ids must exist in the layout, because findViewById returns null for a missing
        // one.
        price = view.findViewById(R.id.pepper_activity_deal_preview_price);
        shippingCosts = view.findViewById(R.id.pepper_activity_deal_preview_shipping_costs);
        divider = view.findViewById(R.id.pepper_activity_deal_preview_divider);
        merchant = view.findViewById(R.id.pepper_activity_deal_preview_merchant);
    }
}

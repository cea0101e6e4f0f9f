/*
 * Gives every card in the RecyclerView a top gap equal to the multi-purpose card vertical spacing
 * dimension. It adds the same gap below the last adapter item, so the list ends with the same
 * spacing it uses between cards.
 */
package app.fragment;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.tippingcanoe.hukd.R;


public final class CardSpacingDecoration extends RecyclerView.ItemDecoration {

    public final WhatsNewFragment fragment;

    public CardSpacingDecoration(WhatsNewFragment whatsNewFragment) {
        this.fragment = whatsNewFragment;
    }

    @Override
    public final void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State listState) {
        super.getItemOffsets(rect, view, recyclerView, listState);
        // The dimension is read again on every call, and requireContext needs the owning fragment
        // to be attached.
        int dimensionPixelSize = fragment.requireContext().getResources().getDimensionPixelSize(R.dimen.multi_purpose_card_vertical_spacing);
        rect.top = dimensionPixelSize;
        // Only the view whose adapter position equals the item count minus one gets the bottom
        // gap, for example position 9 of 10 items.
        if (recyclerView.getAdapter() != null && recyclerView.getChildAdapterPosition(view) == recyclerView.getAdapter().getItemCount() - 1) {
            rect.bottom = dimensionPixelSize;
        }
    }
}

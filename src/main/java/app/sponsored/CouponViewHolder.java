/*
 * RecyclerView holder that builds a CouponItemBinding over the item view once, when the holder is
 * created.
 */
package app.sponsored;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.holder.CouponItemBinding;

public final class CouponViewHolder extends RecyclerView.ViewHolder {
    public final CouponItemBinding itemBinding;

    public CouponViewHolder(View view) {
        super(view);
        this.itemBinding = new CouponItemBinding(view);
    }
}

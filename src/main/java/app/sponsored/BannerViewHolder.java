/*
 * RecyclerView holder that builds an ItemViewHolder binding over the item view once, when the
 * holder is created.
 */
package app.sponsored;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.holder.ItemViewHolder;

public final class BannerViewHolder extends RecyclerView.ViewHolder {
    public final ItemViewHolder itemBinding;

    public BannerViewHolder(View view) {
        super(view);
        this.itemBinding = new ItemViewHolder(view);
    }
}

/*
 * RecyclerView holder that builds an ArticleItemBinding over the item view once, when the holder
 * is created.
 */
package app.sponsored;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.holder.ArticleItemBinding;

public final class ArticleViewHolder extends RecyclerView.ViewHolder {
    public final ArticleItemBinding itemBinding;

    public ArticleViewHolder(View view) {
        super(view);
        this.itemBinding = new ArticleItemBinding(view);
    }
}

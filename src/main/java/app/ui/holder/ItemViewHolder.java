package app.ui.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Feedback thread card holder that also builds the thread card's binding over the same item view.
 */
public final class ItemViewHolder extends RecyclerView.ViewHolder {
    public final ThreadCardBinding helper;

    public ItemViewHolder(View itemView) {
        super(itemView);
        helper = new ThreadCardBinding(itemView);
    }
}

package app.ui.holder;

import android.view.View;

import app.binding.GlobalCommandBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Comment holder that also builds a command binding over the same item view.
 */
public final class ItemViewHolder extends RecyclerView.ViewHolder {
    public final GlobalCommandBinding helper;

    public ItemViewHolder(View itemView) {
        super(itemView);
        helper = new GlobalCommandBinding(itemView);
    }
}

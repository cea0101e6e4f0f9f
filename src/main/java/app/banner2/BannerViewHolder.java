package app.banner2;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * View holder that adds nothing to RecyclerView.ViewHolder.
 */
public final class BannerViewHolder extends RecyclerView.ViewHolder {
    public BannerViewHolder(View view) {
        super(view);
    }
}

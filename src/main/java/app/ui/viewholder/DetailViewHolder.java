package app.ui.viewholder;

import app.image.viewer.DependencyHolder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Comment view holder that also builds a DependencyHolder on its item view.
 */
public final class DetailViewHolder extends RecyclerView.ViewHolder {
  public final DependencyHolder helper;

  public DetailViewHolder(View itemView) {
    super(itemView);
    helper = new DependencyHolder(itemView);
  }
}

package app.ui.viewholder;

import app.image.viewer.DependencyHolder;

import android.view.View;

import holder.CommentViewHolder;

/**
 * Comment view holder that also builds a DependencyHolder on its item view.
 */
public final class DetailViewHolder extends CommentViewHolder {
  public final DependencyHolder helper;

  public DetailViewHolder(View itemView) {
    super(itemView);
    helper = new DependencyHolder(itemView);
  }
}

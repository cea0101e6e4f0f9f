package app.ui.viewholder;

import android.view.View;

import holder.CommentViewHolder;

/**
 * Comment view holder with no extra state, for the empty row.
 */
public final class EmptyViewHolder extends CommentViewHolder {
  public EmptyViewHolder(View itemView) {
    super(itemView);
  }
}

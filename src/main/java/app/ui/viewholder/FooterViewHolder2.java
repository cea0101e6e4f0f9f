package app.ui.viewholder;

import android.view.View;

import holder.CommentViewHolder;

/**
 * Comment view holder with no extra state, used for a footer.
 */
public final class FooterViewHolder2 extends CommentViewHolder {
  public FooterViewHolder2(View itemView) {
    super(itemView);
  }
}

package app.ui.viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Comment view holder with no extra state, used for a footer.
 */
public final class FooterViewHolder2 extends RecyclerView.ViewHolder {
  public FooterViewHolder2(View itemView) {
    super(itemView);
  }
}

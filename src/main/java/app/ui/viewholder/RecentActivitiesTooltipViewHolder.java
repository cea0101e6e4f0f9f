/*
 * Stateless RecyclerView holder; it keeps nothing beyond the item view passed to its constructor.
 */
package app.ui.viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class RecentActivitiesTooltipViewHolder extends RecyclerView.ViewHolder {
  public RecentActivitiesTooltipViewHolder(View itemView) {
    super(itemView);
  }
}

/*
 * RecyclerView holder that hands its item view to a new EmptyViewBinder, created once per holder
 * and kept in helper.
 */
package app.ui.viewholder;

import emptyview.EmptyViewBinder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class DetailViewHolder extends RecyclerView.ViewHolder {
  public final EmptyViewBinder helper;

  public DetailViewHolder(View itemView) {
    super(itemView);
    helper = new EmptyViewBinder(itemView);
  }
}

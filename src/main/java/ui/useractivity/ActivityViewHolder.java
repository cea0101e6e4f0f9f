/*
 * RecyclerView view holder that only wraps its item view, adding no binding or state.
 */
package ui.useractivity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class ActivityViewHolder extends RecyclerView.ViewHolder {

    public ActivityViewHolder(View itemView) {
        super(itemView);
    }
}

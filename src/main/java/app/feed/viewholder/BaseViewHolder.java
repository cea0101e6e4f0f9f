/*
 * Plain holder of a root view, not a RecyclerView ViewHolder; the preview holders extend it.
 */
package app.feed.viewholder;

import android.view.View;

import androidx.annotation.NonNull;

public abstract class BaseViewHolder {

    public final View view;

    public BaseViewHolder(@NonNull final View view) {
        this.view = view;
    }
}

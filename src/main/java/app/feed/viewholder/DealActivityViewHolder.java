/*
 * Final activity row holder with no fields of its own; every view comes from
 * ThreePartActivityViewHolder.
 */
package app.feed.viewholder;

import android.view.View;

import androidx.annotation.NonNull;

public final class DealActivityViewHolder extends ThreePartActivityViewHolder {

    public DealActivityViewHolder(@NonNull final View view) {
        super(view);
    }
}

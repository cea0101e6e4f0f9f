/*
 * Final activity row holder with no fields of its own; all views come from
 * ThreePartActivityViewHolder.
 */
package app.feed.viewholder;

import android.view.View;

import androidx.annotation.NonNull;

public final class ThreadActivityViewHolder extends ThreePartActivityViewHolder {

    public ThreadActivityViewHolder(@NonNull final View view) {
        super(view);
    }
}

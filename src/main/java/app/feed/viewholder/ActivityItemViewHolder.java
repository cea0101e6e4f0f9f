/*
 * Final activity row holder with no fields of its own; all of its view lookups run in
 * ThreePartActivityViewHolder and the classes above it.
 */
package app.feed.viewholder;

import android.view.View;

import androidx.annotation.NonNull;

public final class ActivityItemViewHolder extends ThreePartActivityViewHolder {

    public ActivityItemViewHolder(@NonNull final View view) {
        super(view);
    }
}

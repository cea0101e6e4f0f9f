/*
 * Holder that adds nothing to ThreadViewHolder; it only gives the row a type of its own.
 */
package app.adapter.delegates;

import android.view.View;

public final class MetadataFeedbackViewHolder extends ThreadViewHolder {
    public MetadataFeedbackViewHolder(View view) {
        super(view);
    }
}

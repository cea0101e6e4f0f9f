/*
 * Holder that adds nothing to SuggestionsViewHolder beyond a distinct type.
 */
package app.adapter.delegates;

import android.view.View;

public final class ReviewViewHolder extends SuggestionsViewHolder {
    public ReviewViewHolder(View view) {
        super(view);
    }
}

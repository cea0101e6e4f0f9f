/*
 * Holder that adds nothing to ThreadDescriptionViewHolder beyond a distinct type.
 */
package app.adapter.delegates;

import android.view.View;

public final class ProfileViewHolder extends ThreadDescriptionViewHolder {
    public ProfileViewHolder(View view) {
        super(view);
    }
}

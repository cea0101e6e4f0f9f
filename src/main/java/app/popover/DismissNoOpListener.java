/*
 * Click listener whose onClick does nothing, so a click handled here has no further effect.
 */
package app.popover;

import android.view.View;

public final class DismissNoOpListener implements View.OnClickListener {
    @Override
    public final void onClick(View v) {
        // no-op
    }
}

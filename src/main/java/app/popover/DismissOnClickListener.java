/*
 * Click handler that dismisses a popover view: it notifies the optional callback first, then
 * detaches the view from its container.
 */
package app.popover;

import android.view.View;
import android.view.ViewGroup;

import app.adapter.delegates.TipClickListener;

public final class DismissOnClickListener implements View.OnClickListener {
    public final TipClickListener callback;

    public final View view;

    public final ViewGroup container;

    /**
     * Stored and switched on in onClick; every value follows the same steps.
     */
    public final int mode;

    public DismissOnClickListener(TipClickListener callback, View view, ViewGroup container, int mode) {
        this.mode = mode;
        this.callback = callback;
        this.view = view;
        this.container = container;
    }

    @Override
    public final void onClick(View v) {
        switch (this.mode) {
            case 0 -> {
                if (this.callback != null)
                    this.callback.onClick(v);
                // Clearing the animation first lets the container drop the view at once, rather
                // than keep drawing it while an animation runs.
                view.setAnimation(null);
                this.container.removeView(view);
            }
            default -> {
                if (this.callback != null)
                    this.callback.onClick(v);
                view.setAnimation(null);
                this.container.removeView(view);
            }
        }
    }
}

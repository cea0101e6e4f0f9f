/*
 * Dismisses a popover view through gestures. A mostly horizontal fling, or a confirmed tap outside
 * the factory's card, removes the view from its container and then notifies the optional callback.
 */
package app.popover;

import android.graphics.Rect;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;

import app.adapter.delegates.TipClickListener;

public final class PopoverGestureListener extends GestureDetector.SimpleOnGestureListener {

    public final PopoverFactory popover;
    public final ViewGroup container;
    public final View view;
    public final TipClickListener callback;

    public PopoverGestureListener(PopoverFactory popover, ViewGroup container, View view, TipClickListener callback) {
        this.popover = popover;
        this.container = container;
        this.view = view;
        this.callback = callback;
    }

    @Override
    public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // If either event is null, the fling is ignored and not consumed.
        if(e1 == null || e2 == null)
            return false;

        float diffY = Math.abs(e1.getY() - e2.getY());
        float diff = e1.getX() - e2.getX();

        // Dismisses only when horizontal travel exceeds five times the vertical travel, in either
        // direction; a start x of 200, an end x of 50 and a vertical move of 20 give 150 > 100, so
        // the view is removed.
        if(diff > 5*diffY || diff < 5*-diffY) {
            container.removeView(view);

            if(callback != null)
                callback.onClick(view);
        }

        // Any fling that has both events is reported as handled, even when it did not dismiss.
        return true;
    }

    @Override
    public final boolean onSingleTapConfirmed(MotionEvent e) {
        if(e == null)
            return false;

        if((CardView) popover.cardView == null)
            return false;

        // getHitRect gives the card's bounds in its parent's coordinates, and the tap position is
        // tested against them.
        Rect outRect = new Rect();
        ((CardView) popover.cardView).getHitRect(outRect);

        if(!outRect.contains((int) e.getX(), (int) e.getY())) {
            container.removeView(view);

            if(callback != null)
                callback.onClick(view);

            return true;
        }

        // A tap inside the card is left unconsumed.
        return false;
    }
}

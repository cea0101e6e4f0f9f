/*
 * Decides whether a touch is consumed from the behavior value given at construction: behavior 2
 * lets the event continue to the view, and every other value swallows it.
 */
package app.follow;

import android.view.MotionEvent;
import android.view.View;

public final class ConsumeTouchListener implements View.OnTouchListener {

    public final int behavior;

    public ConsumeTouchListener(int behavior) {
        this.behavior = behavior;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        switch (this.behavior) {
            case 0: {
                return true;
            }
            case 1: {
                return true;
            }
            case 2: {
                return false;
            }
            default: {
                return true;
            }
        }
    }
}

/*
 * Removes an image view from its parent once its animation ends, after a pause. The end callback
 * posts a kind 1 DelayedTask that runs 100 ms later, moves to the activity's UI thread, and
 * removes the view there if the parent isn't null.
 */
package app.ui.anim;

import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;

public final class ViewRemovalListener implements Animation.AnimationListener {
    public final Activity activity;
    public final ViewGroup parent;
    public final View view;

    public ViewRemovalListener(Activity activity, ViewGroup viewGroup, ImageView imageView) {
        this.activity = activity;
        this.parent = viewGroup;
        this.view = imageView;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // The no-argument Handler posts to the looper of the thread running this callback.
        new Handler().postDelayed(new DelayedTask((Object) this, 1), 100L);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }
}

/*
 * Plays an AnimationDrawable by animating its currentIndex property with an ObjectAnimator whose
 * pacing follows each frame's own duration. The constructor copies the per-frame durations, in
 * playback order, into a FrameDurationInterpolator and sets the animator's length to their sum.
 * Afterwards onShown starts the animator, onHidden cancels it, onAttached reverses it, and
 * isExpandable reports the oneShot flag.
 */
package drawables;

import android.animation.ObjectAnimator;
import android.graphics.drawable.AnimationDrawable;

import animators.AnimatorUtils;
import app.gallery.AppUtilsKt;

public final class AnimationDrawableAnimator extends AppUtilsKt {
    public final ObjectAnimator animator;
    public final boolean oneShot;

    @Override // app.gallery.AppUtilsKt
    public final boolean isExpandable() {
        return this.oneShot;
    }

    @Override // app.gallery.AppUtilsKt
    public final void onHidden() {
        this.animator.cancel();
    }

    @Override // app.gallery.AppUtilsKt
    public final void onAttached() {
        this.animator.reverse();
    }

    @Override // app.gallery.AppUtilsKt
    public final void onShown() {
        this.animator.start();
    }

    public AnimationDrawableAnimator(AnimationDrawable drawable, boolean reversed, boolean oneShot) {
        int from;
        int to;
        // Reversed swaps the endpoints, so with 5 frames the index runs from 4 to 0 instead of 0
        // to 4.
        if (reversed) {
            from = drawable.getNumberOfFrames() - 1;
        } else {
            from = 0;
        }
        if (reversed) {
            to = 0;
        } else {
            to = drawable.getNumberOfFrames() - 1;
        }
        FrameDurationInterpolator interpolator = new FrameDurationInterpolator();
        int total = drawable.getNumberOfFrames();
        interpolator.frameCount = total;
        if (interpolator.frameDurations == null || interpolator.frameDurations.length < total) {
            interpolator.frameDurations = new int[total];
        }
        int[] durations = interpolator.frameDurations;
        int duration = 0;
        for (int i = 0; i < total; i++) {
            // When reversed, slot i takes the duration of frame total-1-i, so the durations follow
            // the order in which frames are shown. For example, frames of 100, 200 and 300 ms are
            // stored as 300, 200, 100.
            durations[i] = drawable.getDuration(reversed ? (total - i) - 1 : i);
            duration += durations[i];
        }
        interpolator.totalDuration = duration;
        ObjectAnimator animation = ObjectAnimator.ofInt(drawable, "currentIndex", new int[]{from, to});
        AnimatorUtils.configure(animation, true);
        animation.setDuration(interpolator.totalDuration);
        animation.setInterpolator(interpolator);
        this.oneShot = oneShot;
        this.animator = animation;
    }
}

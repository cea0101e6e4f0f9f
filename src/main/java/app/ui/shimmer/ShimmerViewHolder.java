/*
 * Base for holders that cover a view with an animated ShimmerDrawable. start records clickability,
 * minimum width and background, installs the drawable and runs an endless colour animation.
 * restore cancels that animation and puts the recorded values back. Subclasses capture their own
 * state in apply and add steps around these two calls.
 */
package app.ui.shimmer;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.animation.LinearInterpolator;

import java.lang.ref.WeakReference;

public abstract class ShimmerViewHolder {
  public final View view;
  public final ShimmerConfig config;
  public Drawable background;
  /**
   * Defaults used by restore if start never ran.
   */
  public boolean clickable = true;
  public int minWidth = 0;

  public abstract void apply();

  public ShimmerViewHolder(View view, ShimmerConfig config) {
    this.view = view;
    this.config = config;
  }

  public void restore() {
    Drawable current = view.getBackground();
    // Only an animator on the drawable now set as background is cancelled.
    if (current instanceof ShimmerDrawable && ((ShimmerDrawable) current).animator != null) {
      ((ShimmerDrawable) current).animator.cancel();
    }
    view.setBackgroundDrawable(background);
    view.setClickable(clickable);
    view.setMinimumWidth(minWidth);
    // Minimum height is always reset to 0, not to a saved value.
    view.setMinimumHeight(0);
  }

  public void start() {
    View v = this.view;
    this.clickable = v.isClickable();
    v.setClickable(false);
    // The old minimum width is saved only when config sets one; otherwise restore sets the width
    // back to 0.
    if (config != null && config.minWidth > 0) {
      minWidth = v.getMinimumWidth();
      v.setMinimumWidth(config.minWidth);
    }

    ShimmerDrawable drawable = new ShimmerDrawable(config);
    // Replaces whatever apply captured with the background present at this moment.
    this.background = v.getBackground();
    v.setBackgroundDrawable(drawable);
    drawable.animating = false;
    // With a weak reference, the endlessly running animator does not keep the view in memory.
    drawable.viewRef = new WeakReference(v);

    // Colours are interpolated by ArgbEvaluator from base to highlight and back, 750 ms each way,
    // until restore cancels the animator.
    ValueAnimator animator = drawable.animator = ValueAnimator.ofInt(new int[] { drawable.color, drawable.startColor });
    animator.setRepeatCount(ValueAnimator.INFINITE);
    animator.setDuration(750L);
    animator.setEvaluator(new ArgbEvaluator());
    animator.setRepeatMode(ValueAnimator.REVERSE);
    animator.setInterpolator(new LinearInterpolator());

    animator.addUpdateListener(animation -> {
      drawable.color = (Integer) animation.getAnimatedValue();
      // Skips the redraw once the view has been garbage collected.
      View target = (View) drawable.viewRef.get();
      if (target != null) target.invalidate();
    });
    animator.start();
  }
}

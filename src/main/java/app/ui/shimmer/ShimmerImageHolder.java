/*
 * Shimmer holder for either an ImageView or a container that also implements ShimmerView. apply
 * saves the background and either the image or the container's background, then replaces it with a
 * transparent ColorDrawable. restore runs the base restore and then puts the saved drawable back.
 */
package app.ui.shimmer;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

public final class ShimmerImageHolder extends ShimmerViewHolder {
  public Drawable savedDrawable;
  // 0: the view is an ImageView; otherwise a ViewGroup that is also a ShimmerView.
  public final int mode;

  public ShimmerImageHolder(View view, ShimmerConfig config, int mode) {
    super(view, config);
    // Set before apply, which reads mode.
    this.mode = mode;
    apply();
  }

  @Override
  public final void apply() {
    switch (mode) {
      case 0:
        background = view.getBackground();
        ImageView imageView = (ImageView) view;
        savedDrawable = imageView.getDrawable();
        // Colour 0 is fully transparent, so the image area shows only what lies beneath it.
        imageView.setImageDrawable(new ColorDrawable(0));
        break;
      default:
        background = view.getBackground();
        ViewGroup viewGroup = (ViewGroup) view;
        savedDrawable = viewGroup.getBackground();
        viewGroup.setBackgroundDrawable(new ColorDrawable(0));
        ((ShimmerView) viewGroup).removeShimmer();
        break;
    }
  }

  @Override
  public final void restore() {
    switch (mode) {
      case 0:
        // Base restore runs first, so the image set next is the last change made.
        super.restore();
        ((ImageView) view).setImageDrawable(savedDrawable);
        break;
      default:
        // Base restore resets the background first, then the saved drawable is set over it and the
        // container's shimmer restarts.
        super.restore();
        ((ViewGroup) view).setBackgroundDrawable(savedDrawable);
        ((ShimmerView) view).applyShimmer();
        break;
    }
  }
}

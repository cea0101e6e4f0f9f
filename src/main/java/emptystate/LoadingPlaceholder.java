/*
 * Loading state that supplies an image and a title. Its single shared instance returns a Lottie
 * animation built from the loading raw resource and a title from the empty_title_loading string.
 */
package emptystate;

import app.display.LottieAnimation;
import app.display.ResourceId;
import app.display.ResourceReference;
import app.model.ImageModel;
import kotlin.ranges.IntRange;

import com.tippingcanoe.hukd.R;

public final class LoadingPlaceholder extends BaseState {
  public static final LoadingPlaceholder INSTANCE = new LoadingPlaceholder();
  public static final LottieAnimation style;
  public static final int titleRes = R.string.empty_title_loading;

  @Override
  public final boolean equals(Object obj) {
    return this == obj || (obj instanceof LoadingPlaceholder);
  }

  @Override
  public final int hashCode() {
    return 696233587;
  }

  @Override
  public final String toString() {
    return "Loading";
  }

  @Override
  public final ImageModel getImage() {
    return style;
  }

  @Override
  public final ResourceReference getTitle() {
    // Wraps titleRes in a new ResourceId on each call.
    return new ResourceId(titleRes);
  }

  static {
    // The animation is built once in the static initializer and reused by every getImage call.
    // IntRange(59, 179) includes both ends, so it covers 121 values.
    style = new LottieAnimation(R.raw.loading, true, new IntRange(59, 179), true, null);
  }
}

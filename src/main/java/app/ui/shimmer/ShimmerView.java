/*
 * Contract for containers with their own shimmer; ShimmerImageHolder calls removeShimmer in apply
 * and applyShimmer in restore.
 */
package app.ui.shimmer;

public interface ShimmerView {
  void applyShimmer();

  void removeShimmer();
}

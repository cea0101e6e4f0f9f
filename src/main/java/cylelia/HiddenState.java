/*
 * A singleton icon state for a hidden icon; every HiddenState equals every other and hashes to one
 * constant.
 */
package cylelia;

public final class HiddenState extends IconState {
  /**
   * Mask 7 sets bits 1 and 4, so IconState zeroes icon and title; bit 8 is clear, so HIDDEN
   * visibility is kept.
   */
  public static final HiddenState HIDDEN_STATE = new HiddenState(0, 0, TorveRaSubscriptionState.HIDDEN, 7);

  public HiddenState(int iconRes, int titleRes, TorveRaSubscriptionState visibility, int intDefaultMask) {
    super(iconRes, titleRes, visibility, intDefaultMask);
  }

  public boolean equals(Object obj) {
    if (this != obj) {
      return obj instanceof HiddenState;
    }
    return true;
  }

  public int hashCode() {
    return -411041416;
  }

  public String toString() {
    return "HiddenState";
  }
}

/*
 * Base for icon states: it holds a drawable id, a string id, a badge that is always 0 and a
 * visibility, with defaults chosen by the constructor's mask.
 */
package cylelia;

public abstract class IconState {
  public final int iconRes;
  public final int titleRes;
  public final int badgeRes;
  public final TorveRaSubscriptionState visibility;

  // Mask bits pick defaults: 1 clears the icon, 4 clears the title, 8 forces ENABLED.
  public IconState(int iconRes, int titleRes, TorveRaSubscriptionState visibility, int intDefaultMask) {
    // The incoming argument is tested, so bit 8 overrides any visibility passed, null included.
    if ((intDefaultMask & 8) != 0) {
      visibility = TorveRaSubscriptionState.ENABLED;
    }
    if ((intDefaultMask & 1) != 0) {
      iconRes = 0;
    }
    if ((intDefaultMask & 4) != 0) {
      titleRes = 0;
    }
    this.iconRes = iconRes;
    this.badgeRes = 0;
    this.titleRes = titleRes;
    this.visibility = visibility;
  }
}

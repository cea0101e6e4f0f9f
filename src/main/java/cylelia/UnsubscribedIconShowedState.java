/*
 * A singleton icon state carrying the subscribe drawable and the menu_subscribe title; any two
 * instances are equal by class alone and share one hash.
 */
package cylelia;

import com.tippingcanoe.hukd.R;

public final class UnsubscribedIconShowedState extends IconState {
  /**
   * Mask 10 has bit 8 set, so the null visibility becomes ENABLED; bits 1 and 4 are clear, so icon
   * and title are kept.
   */
  public static final UnsubscribedIconShowedState UNSUBSCRIBED_ICON_SHOWN = new UnsubscribedIconShowedState(R.drawable.ic_torvera_subscribe_24dp, R.string.menu_subscribe, null, 10);

  public UnsubscribedIconShowedState(int iconRes, int titleRes, TorveRaSubscriptionState visibility, int intDefaultMask) {
    super(iconRes, titleRes, visibility, intDefaultMask);
  }

  public boolean equals(Object obj) {
    if (this != obj) {
      return obj instanceof UnsubscribedIconShowedState;
    }
    return true;
  }

  public int hashCode() {
    return -1715879526;
  }

  public String toString() {
    return "UnsubscribedIconShowedState";
  }
}

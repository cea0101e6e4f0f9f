/*
 * A singleton icon state carrying the unsubscribe drawable and the menu_unsubscribe title; any two
 * instances are equal by class alone and share one hash.
 */
package cylelia;

import com.tippingcanoe.hukd.R;

public final class SubscribedIconShownState extends IconState {
  /**
   * Mask 10 has bit 8 set, so the null visibility becomes ENABLED; bits 1 and 4 are clear, so icon
   * and title are kept.
   */
  public static final SubscribedIconShownState SUBSCRIBED_ICON_SHOWN = new SubscribedIconShownState(R.drawable.ic_torvera_unsubscribe_24dp, R.string.menu_unsubscribe, null, 10);

  public SubscribedIconShownState(int iconRes, int titleRes, TorveRaSubscriptionState visibility, int intDefaultMask) {
    super(iconRes, titleRes, visibility, intDefaultMask);
  }

  public boolean equals(Object obj) {
    if (this != obj) {
      return obj instanceof SubscribedIconShownState;
    }
    return true;
  }

  public int hashCode() {
    return 932481410;
  }

  public String toString() {
    return "SubscribedIconShownState";
  }
}

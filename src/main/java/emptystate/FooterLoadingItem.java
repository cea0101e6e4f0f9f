/*
 * Footer state for loading: a single shared instance whose text is footer_text_loading and whose
 * style is EnableableState(false). The end-of-list and error footers pass true instead.
 */
package emptystate;

import com.tippingcanoe.hukd.R;

import app.display.EnableableState;
import app.display.ResourceId;

public final class FooterLoadingItem extends SkeletonState {
  public static final FooterLoadingItem INSTANCE = new FooterLoadingItem();
  public static final EnableableState style = new EnableableState(false);

  @Override
  public final boolean equals(Object obj) {
    return this == obj || (obj instanceof FooterLoadingItem);
  }

  @Override
  public final int hashCode() {
    return 994349924;
  }

  @Override
  public final String toString() {
    return "Loading";
  }

  @Override
  public final EnableableState getStyle() {
    return style;
  }

  @Override
  public final ResourceId getText() {
    // Allocates a fresh ResourceId on each call around the same resource id.
    return new ResourceId(R.string.footer_text_loading);
  }
}

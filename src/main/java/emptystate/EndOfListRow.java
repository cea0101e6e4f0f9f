/*
 * Stateless placeholder row for the end of a list. It has one shared instance, an
 * EnableableState(true) style and footer_text_refresh as its text, and extends PlaceholderState
 * rather than SkeletonState.
 */
package emptystate;

import com.tippingcanoe.hukd.R;

import app.display.EnableableState;
import app.display.ResourceId;

public final class EndOfListRow extends PlaceholderState {
  public static final EndOfListRow INSTANCE = new EndOfListRow();
  public static final EnableableState style = new EnableableState(true);

  @Override
  public final boolean equals(Object obj) {
    return this == obj || (obj instanceof EndOfListRow);
  }

  @Override
  public final int hashCode() {
    return 898948588;
  }

  @Override
  public final String toString() {
    return "EndOfList";
  }

  @Override
  public final EnableableState getStyle() {
    return style;
  }

  @Override
  public final ResourceId getText() {
    // A new ResourceId is built on each call, and only the resource int is fixed.
    return new ResourceId(R.string.footer_text_refresh);
  }
}

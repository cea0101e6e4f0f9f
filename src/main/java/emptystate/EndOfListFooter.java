/*
 * Stateless footer state for the end of a list. It has one shared instance, an
 * EnableableState(true) style and footer_text_refresh as its text.
 */
package emptystate;

import com.tippingcanoe.hukd.R;

import app.display.EnableableState;
import app.display.ResourceId;

public final class EndOfListFooter extends SkeletonState {
  public static final EndOfListFooter INSTANCE = new EndOfListFooter();
  public static final EnableableState style = new EnableableState(true);

  @Override
  public final boolean equals(Object obj) {
    // Equality is by type alone, so any EndOfListFooter equals INSTANCE.
    return this == obj || (obj instanceof EndOfListFooter);
  }

  @Override
  public final int hashCode() {
    return -2125440008;
  }

  @Override
  public final String toString() {
    // EndOfListRow.toString returns the same text, so printed output does not tell the two types
    // apart.
    return "EndOfList";
  }

  @Override
  public final EnableableState getStyle() {
    return style;
  }

  @Override
  public final ResourceId getText() {
    return new ResourceId(R.string.footer_text_refresh);
  }
}

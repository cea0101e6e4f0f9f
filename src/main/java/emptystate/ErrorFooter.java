/*
 * Footer state for an error: a single shared instance whose text is footer_text_error and whose
 * style is EnableableState(true). Equality is by type, and hashCode is a fixed constant.
 */
package emptystate;

import com.tippingcanoe.hukd.R;

import app.display.EnableableState;
import app.display.ResourceId;

public final class ErrorFooter extends SkeletonState {
  public static final ErrorFooter INSTANCE = new ErrorFooter();
  public static final EnableableState style = new EnableableState(true);

  @Override
  public final boolean equals(Object obj) {
    return this == obj || (obj instanceof ErrorFooter);
  }

  @Override
  public final int hashCode() {
    return 1460596272;
  }

  @Override
  public final String toString() {
    // ErrorRow.toString returns the same label, so the two types print alike.
    return "Error";
  }

  @Override
  public final EnableableState getStyle() {
    return style;
  }

  @Override
  public final ResourceId getText() {
    return new ResourceId(R.string.footer_text_error);
  }
}

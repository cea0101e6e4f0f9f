/*
 * Placeholder row for an error: one instance, an EnableableState(true) style and footer_text_error
 * as its text, the same resource that ErrorFooter uses.
 */
package emptystate;

import com.tippingcanoe.hukd.R;

import app.display.EnableableState;
import app.display.ResourceId;

public final class ErrorRow extends PlaceholderState {
  public static final ErrorRow INSTANCE = new ErrorRow();
  public static final EnableableState style = new EnableableState(true);

  @Override
  public final boolean equals(Object obj) {
    // Equal to any ErrorRow, which is consistent with the fixed hash code below.
    return this == obj || (obj instanceof ErrorRow);
  }

  @Override
  public final int hashCode() {
    return -81098204;
  }

  @Override
  public final String toString() {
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

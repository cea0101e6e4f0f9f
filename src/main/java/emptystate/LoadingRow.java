/*
 * Placeholder row for loading: a single shared instance with footer_text_loading as its text and
 * EnableableState(false) as its style. The error and end-of-list rows pass true instead.
 */
package emptystate;

import com.tippingcanoe.hukd.R;

import app.display.EnableableState;
import app.display.ResourceId;

public final class LoadingRow extends PlaceholderState {
  public static final LoadingRow INSTANCE = new LoadingRow();
  public static final EnableableState style = new EnableableState(false);

  @Override
  public final boolean equals(Object obj) {
    // Equality is by type only, which matches the constant hashCode.
    return this == obj || (obj instanceof LoadingRow);
  }

  @Override
  public final int hashCode() {
    return 1189675608;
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
    return new ResourceId(R.string.footer_text_loading);
  }
}

/*
 * A DrawerListDivider with two modes set by the constructor used. The Context-only constructor
 * sets mode 0: it draws dividers only on R.id.view_type_location_depth_1 rows and insets their
 * start by a padding from resources. The themed constructor sets mode 1, which leaves the draw
 * decision to the base class.
 */
package divider.decoration;

import android.content.Context;
import android.view.View;

import com.tippingcanoe.hukd.R;

import prisalor.DrawerListDivider;

public final class LocationSeparatorDecoration extends DrawerListDivider {
  // 0: location list separator, 1: plain divider using the base behaviour
  public final int mode;
  /**
   * The mode 1 constructor never assigns this field, so it stays 0 there.
   */
  public int separatorPadding;

  /**
   * For example, in mode 0 a depth-1 row returns true and any other type returns false, whatever
   * its childPos.
   */
  @Override public boolean shouldDrawDivider(int childPos, int itemViewType) {
    switch (mode) {
      case 0:
        return (itemViewType == R.id.view_type_location_depth_1);
      default:
        return super.shouldDrawDivider(childPos, itemViewType);
    }
  }

  @Override public final int getStartInset(View view) {
    switch (mode) {
      case 0:
        return separatorPadding;
      default:
        return separatorPadding;
    }
  }

  public LocationSeparatorDecoration(Context context, Boolean isLightTheme) {
    super(context, isLightTheme);
    mode = 1;
  }

  public LocationSeparatorDecoration(Context context) {
    super(context, false);
    mode = 0;
    separatorPadding = context.getResources().getDimensionPixelSize(
        R.dimen.row_location_separator_padding_left
    );
  }
}
